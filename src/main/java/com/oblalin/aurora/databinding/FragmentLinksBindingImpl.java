/*
 * Binds the links fragment's layout to a links adapter and a LaunchpadViewModel. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind, and executeBindings later
 * reads those bits to decide which views to touch. The view model's pull-to-refresh LiveData
 * drives the PullRefreshLayout's refreshing state, its links LiveData feeds the RecyclerView's
 * properties, and the adapter is attached to the same RecyclerView. Each pass re-registers
 * observers on whatever LiveData the current view model returns, so replacing the view model moves
 * observation to the new instance.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.launchpad.adapter.LinksLaunchpadAdapter;
import com.oblalin.aurora.launchpad.model.ListOfLink;
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel;

import java.util.ArrayList;

public class FragmentLinksBindingImpl extends FragmentLinksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views looked up by id, every view is located by its slot
        // index alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentLinksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a three-slot array: slot 0 is the root RelativeLayout,
        // 1 the PullRefreshLayout and 2 the CustomRecyclerView, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching registration ids 0 (pull-to-refresh) and 1
        // (links) in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[1]
            , (com.oblalin.aurora.views.CustomRecyclerView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Clears the mapped views' tags and ties this binding to the root, then ends with
        // invalidateAll so the first pass applies every binding.
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.relativelayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags; 0x10 alone is enough because every mask in
                // executeBindings (0x14, 0x1b, 0x19, 0x1a) contains it, so all three views update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since it registers no contained bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable belongs elsewhere; a value
        // of the wrong type for 27 or 26 throws ClassCastException.
        if (27 == variableId) {
            setLinksAdapter((LinksLaunchpadAdapter) variable);
        }
        else if (26 == variableId) {
            setLaunchpadViewModel((LaunchpadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinksAdapter(@Nullable LinksLaunchpadAdapter LinksAdapter) {
        // Bit 0x4 on its own matches only mask 0x14, so setting an adapter reattaches it without
        // re-reading either LiveData.
        this.mLinksAdapter = LinksAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setLaunchpadViewModel(@Nullable LaunchpadViewModel LaunchpadViewModel) {
        // Bit 0x8 is in masks 0x1b, 0x19 and 0x1a, so a new view model makes the next pass fetch
        // and re-register both LiveData fields and push both values to the views.
        this.mLaunchpadViewModel = LaunchpadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind, false leaves it idle.
        switch (localFieldId) {
            case 0 :
                return onChangeLaunchpadViewModelIsPullToRefresh((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLaunchpadViewModelLinksLiveData((MutableLiveData<ArrayList<ListOfLink>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelIsPullToRefresh(MutableLiveData<Boolean> LaunchpadViewModelIsPullToRefresh, int fieldId) {
        // Only fieldId 0 marks a change. Example: the refresh value flips, bit 0x1 is set, and the
        // next pass matches only mask 0x19, so setRefreshing is the only view call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchpadViewModelLinksLiveData(MutableLiveData<ArrayList<ListOfLink>> LaunchpadViewModelLinksLiveData, int fieldId) {
        // Bit 0x2 matches only mask 0x1a, so a new links list re-runs setRecyclerViewProperties
        // without touching the refresh state or the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.launchpad.adapter.LinksLaunchpadAdapter linksAdapter = mLinksAdapter;
        com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel launchpadViewModel = mLaunchpadViewModel;
        boolean androidxDatabindingVie = false;
        java.lang.Boolean launchpadViewModelIsPullToRefreshGet = null;
        java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfLink> launchpadViewModelLinksLiveDataGetValue = null;
        LiveData<java.lang.Boolean> launchpadViewModelIsPullToRefresh = null;
        LiveData<java.util.ArrayList<com.oblalin.aurora.launchpad.model.ListOfLink>> launchpadViewModelLinksLiveData = null;

        // Nonzero when the adapter changed (0x4) or everything is invalid (0x10).
        long androidxDatabindingVie0 = (dirtyFlags) & 0x14L;
        // 0x1b covers every bit that needs a view model read; the adapter bit 0x4 is left out.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (launchpadViewModel != null) {
                    // read launchpadViewModel.isPullToRefresh()
                    launchpadViewModelIsPullToRefresh = launchpadViewModel.isPullToRefresh();
                }
                // Runs even with a null view model, so a null registration drops the observer on
                // the earlier LiveData in slot 0.
                updateLiveDataRegistration(0, launchpadViewModelIsPullToRefresh);


                // A null view model, LiveData or value all end as false through safeUnbox, so the
                // layout stops refreshing.
                if (launchpadViewModelIsPullToRefresh != null) {
                    // read launchpadViewModel.isPullToRefresh().getValue()
                    launchpadViewModelIsPullToRefreshGet = launchpadViewModelIsPullToRefresh.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModel.isPullToRefresh().getValue())
                androidxDatabindingVie = androidx.databinding.ViewDataBinding.safeUnbox(launchpadViewModelIsPullToRefreshGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (launchpadViewModel != null) {
                        // read launchpadViewModel.getLinksLiveData()
                        launchpadViewModelLinksLiveData = launchpadViewModel.getLinksLiveData();
                    }
                    // Slot 1 follows whichever links LiveData the view model now returns, or is
                    // cleared when there is none.
                    updateLiveDataRegistration(1, launchpadViewModelLinksLiveData);


                    // If the view model or its LiveData is null, the list stays null and
                    // setRecyclerViewProperties receives null.
                    if (launchpadViewModelLinksLiveData != null) {
                        // read launchpadViewModel.getLinksLiveData().getValue()
                        launchpadViewModelLinksLiveDataGetValue = launchpadViewModelLinksLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the read, so setRefreshing never receives the default false
            // from a pass that skipped computing it.
            this.activityMainSwipeRefreshLayout.setRefreshing(androidxDatabindingVie);
        }
        if (androidxDatabindingVie0 != 0) {

            // The adapter is applied before the list properties within the same pass; a null
            // adapter is passed through as it is.
            com.oblalin.aurora.binding.BindingAdapters.setRecyclerAdapter(this.recyclerView, linksAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.oblalin.aurora.binding.BindingAdapters.setRecyclerViewProperties(this.recyclerView, launchpadViewModelLinksLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchpadViewModel.isPullToRefresh()
        flag 1 (0x2L): launchpadViewModel.linksLiveData
        flag 2 (0x4L): linksAdapter
        flag 3 (0x8L): launchpadViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
