/*
 * Keeps four views of the site listing screen in step with four LiveData of a SiteListViewModel.
 * setSiteList and the LiveData callbacks record what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings snapshots and clears the bits, and re-registers all four LiveData slots
 * whenever any bit is set. It then updates each view whose own bit, the view-model bit or the
 * invalidate bit is set.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;

/**
 * Binds the site list's skeleton, refresh state and no-data layout with its message, read from
 * SiteListViewModel LiveData. The dirty bits follow the flag mapping at the end of the class.
 */
public class FragmentSiteListingBindingImpl extends FragmentSiteListingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSiteListingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: index 0 is the root layout, and indexes 1 to 4 go to the superclass in field
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSiteListingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four LiveData slots, local IDs 0 to 3.
        super(bindingComponent, root, 4
            , (com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout) bindings[1]
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each tag is cleared after mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.skeletonLayout.setTag(null);
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.rLayoutNodataAvailable.setTag(null);
        this.noresultstextviewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone; every view mask in executeBindings includes 0x20, so all four
                // views are rebound.
                mDirtyFlags = 0x20L;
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
        // siteList is the only variable this binding accepts by id; any other id returns false.
        if (com.oblalin.aurora.BR.siteList == variableId) {
            setSiteList((SiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSiteList(@Nullable SiteListViewModel SiteList) {
        this.mSiteList = SiteList;
        synchronized(this) {
            // Flag 4 (0x10) is in all four view masks, so a new view model refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.oblalin.aurora.BR.siteList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot 2, the message LiveData, sets bit 0x4. That re-reads all four LiveData,
        // but only the text block (mask 0x34) sets its view.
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
        SiteListViewModel siteList = mSiteList;
        // These stay null unless the 0x3f block below runs, and each view block either checks for
        // null or accepts it.
        java.lang.Integer skeletonGetValue = null;
        java.lang.Integer noDataGetValue = null;
        java.lang.String messageGetValue = null;
        java.lang.Boolean refreshingGetValue = null;
        MutableLiveData<java.lang.Integer> skeleton = null;
        MutableLiveData<java.lang.Integer> noData = null;
        MutableLiveData<java.lang.String> message = null;
        MutableLiveData<java.lang.Boolean> refreshing = null;

        // Any flag from 0 to 5 re-reads all four LiveData. With no siteList each slot is
        // registered with null, which drops the earlier observation.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (siteList != null) {
                // read siteList.hideSkeletonLayout, isRLayoutNodataAvailable, errroUIMessage, isPullToRefresh
                skeleton = siteList.getHideSkeletonLayout();
                noData = siteList.isRLayoutNodataAvailable();
                message = siteList.getErrroUIMessage();
                refreshing = siteList.isPullToRefresh();
            }
            updateLiveDataRegistration(0, skeleton);
            updateLiveDataRegistration(1, noData);
            updateLiveDataRegistration(2, message);
            updateLiveDataRegistration(3, refreshing);
            skeletonGetValue = skeleton != null ? skeleton.getValue() : null;
            noDataGetValue = noData != null ? noData.getValue() : null;
            messageGetValue = message != null ? message.getValue() : null;
            refreshingGetValue = refreshing != null ? refreshing.getValue() : null;
        }
        // A null visibility Integer skips the update, so the skeleton keeps its last visibility.
        // The no-data layout below works the same way.
        if ((dirtyFlags & 0x31L) != 0 && skeletonGetValue != null) {

            this.skeletonLayout.setVisibility(ViewDataBinding.safeUnbox(skeletonGetValue));
        }
        if ((dirtyFlags & 0x32L) != 0 && noDataGetValue != null) {

            this.rLayoutNodataAvailable.setVisibility(ViewDataBinding.safeUnbox(noDataGetValue));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The message is set even when null, because only the mask is checked here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noresultstextviewText, messageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // There is no null check here: safeUnbox turns a null Boolean into false, so a missing
            // value stops the refresh indicator.
            this.activityMainSwipeRefreshLayout.setRefreshing(ViewDataBinding.safeUnbox(refreshingGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): siteList.hideSkeletonLayout
        flag 1 (0x2L): siteList.isRLayoutNodataAvailable
        flag 2 (0x4L): siteList.errroUIMessage
        flag 3 (0x8L): siteList.isPullToRefresh
        flag 4 (0x10L): siteList
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
