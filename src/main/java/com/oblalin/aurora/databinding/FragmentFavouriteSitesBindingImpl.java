/*
 * Drives the favourite sites screen from two variables. The adapter goes straight to the
 * RecyclerView, and the view model supplies four LiveData whose values fill the list, the no-data
 * visibility, the message text and the refresh indicator. Setters and LiveData callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits and touches
 * only the views whose masks match. updateLiveDataRegistration ties observer slots 0 to 3 to the
 * LiveData, so onFieldChange can map each change to the bit with the same number.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.favourites.sites.adapter.FavouriteSitesAdapter;
import com.oblalin.aurora.favourites.sites.viewmodel.FavouriteSitesViewModel;

import java.util.List;

/**
 * Binds the favourite sites list: the adapter, the listed sites, the refresh state and the no-data
 * layout with its message, read from FavouriteSitesViewModel LiveData. The dirty bits follow the
 * flag mapping at the end of the class.
 */
public class FragmentFavouriteSitesBindingImpl extends FragmentFavouriteSitesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no includes and no views mapped by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFavouriteSitesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length: the root in slot 0 plus the four bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFavouriteSitesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves observer slots 0 to 3, which executeBindings fills
        // with the view model's LiveData.
        super(bindingComponent, root, 4
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[1]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.noresultstextviewText.setTag(null);
        this.rLayoutNodataAvailable.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and it appears in every mask in executeBindings, so the next
                // pass updates every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable does not belong to this
        // layout.
        if (com.oblalin.aurora.BR.favouriteSitesAdapter == variableId) {
            setFavouriteSitesAdapter((FavouriteSitesAdapter) variable);
        }
        else if (com.oblalin.aurora.BR.favouriteSitesViewModel == variableId) {
            setFavouriteSitesViewModel((FavouriteSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavouriteSitesAdapter(@Nullable FavouriteSitesAdapter FavouriteSitesAdapter) {
        this.mFavouriteSitesAdapter = FavouriteSitesAdapter;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x50, so a new adapter re-runs setRecyclerAdapter and
            // nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.oblalin.aurora.BR.favouriteSitesAdapter);
        super.requestRebind();
    }
    @Override
    public void setFavouriteSitesViewModel(@Nullable FavouriteSitesViewModel FavouriteSitesViewModel) {
        this.mFavouriteSitesViewModel = FavouriteSitesViewModel;
        synchronized(this) {
            // Bit 0x20 is in 0x6f and in every LiveData mask, so a new view model re-reads and
            // re-registers all four LiveData and refreshes each view that depends on them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.oblalin.aurora.BR.favouriteSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (BR._all) from slots 0 to 3 count. The slot number is also the
        // bit, so a change in slot 2, the message LiveData, sets 1L << 2 = 0x4.
        if (fieldId != com.oblalin.aurora.BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavouriteSitesAdapter favouriteSitesAdapter = mFavouriteSitesAdapter;
        FavouriteSitesViewModel favouriteSitesViewModel = mFavouriteSitesViewModel;
        List<com.oblalin.aurora.modelnew.home.siteListing.Latest> sitesGetValue = null;
        java.lang.Integer noDataGetValue = null;
        java.lang.String messageGetValue = null;
        java.lang.Boolean refreshingGetValue = null;
        LiveData<List<com.oblalin.aurora.modelnew.home.siteListing.Latest>> sites = null;
        MutableLiveData<java.lang.Integer> noData = null;
        MutableLiveData<java.lang.String> message = null;
        MutableLiveData<java.lang.Boolean> refreshing = null;

        // 0x6f covers the four LiveData bits, the view model bit and invalidate-all. Any one of
        // them causes all four LiveData to be read together.
        if ((dirtyFlags & 0x6fL) != 0) {
            // With a null view model the four LiveData stay null. Registering null in a slot drops
            // the observer held there, so an old view model no longer drives the views.
            if (favouriteSitesViewModel != null) {
                // read favouriteSitesViewModel.allSitesResultsMutableLiveData, isRLayoutNodataAvailable, errroUIMessage, isPullToRefresh
                sites = favouriteSitesViewModel.getAllSitesResultsMutableLiveData();
                noData = favouriteSitesViewModel.isRLayoutNodataAvailable();
                message = favouriteSitesViewModel.getErrroUIMessage();
                refreshing = favouriteSitesViewModel.isPullToRefresh();
            }
            updateLiveDataRegistration(0, sites);
            updateLiveDataRegistration(1, noData);
            updateLiveDataRegistration(2, message);
            updateLiveDataRegistration(3, refreshing);
            // Each value is null when its LiveData is null or has not been set yet.
            sitesGetValue = sites != null ? sites.getValue() : null;
            noDataGetValue = noData != null ? noData.getValue() : null;
            messageGetValue = message != null ? message.getValue() : null;
            refreshingGetValue = refreshing != null ? refreshing.getValue() : null;
        }
        // Runs only on the adapter bit or invalidate-all, because the adapter does not depend on
        // the view model.
        if ((dirtyFlags & 0x50L) != 0) {

            com.oblalin.aurora.binding.BindingAdapters.setRecyclerAdapter(this.recyclerView, favouriteSitesAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Also runs when the list is null, for example with no view model, so
            // setRecyclerViewProperties receives null.
            com.oblalin.aurora.binding.BindingAdapters.setRecyclerViewProperties(this.recyclerView, sitesGetValue);
        }
        // A null Integer skips both calls and leaves the current visibility. Otherwise the value
        // is used as a View visibility constant for both views, so View.GONE hides the layout and
        // its text together.
        if ((dirtyFlags & 0x62L) != 0 && noDataGetValue != null) {

            this.rLayoutNodataAvailable.setVisibility(ViewDataBinding.safeUnbox(noDataGetValue));
            this.noresultstextviewText.setVisibility(ViewDataBinding.safeUnbox(noDataGetValue));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Unlike the visibility block, this runs even when the message is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noresultstextviewText, messageGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset refresh LiveData or a null
            // view model passes false to setRefreshing.
            this.activityMainSwipeRefreshLayout.setRefreshing(ViewDataBinding.safeUnbox(refreshingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favouriteSitesViewModel.allSitesResultsMutableLiveData
        flag 1 (0x2L): favouriteSitesViewModel.isRLayoutNodataAvailable
        flag 2 (0x4L): favouriteSitesViewModel.errroUIMessage
        flag 3 (0x8L): favouriteSitesViewModel.isPullToRefresh
        flag 4 (0x10L): favouriteSitesAdapter
        flag 5 (0x20L): favouriteSitesViewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
