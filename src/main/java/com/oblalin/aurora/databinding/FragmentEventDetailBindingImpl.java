/*
 * Binds the event-detail layout to a PageViewModel. The constructor maps the inflated tree into
 * ten slots, keeps the five included layouts as child bindings, and calls invalidateAll to
 * schedule the first pass. setPageDetail and changes in the model's isPullToRefresh LiveData set
 * bits in mDirtyFlags. executeBindings later reads and clears those bits, updates the refresh
 * spinner, hands the model to every child binding, and then runs the children's own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the same five child
 * bindings.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

public class FragmentEventDetailBindingImpl extends FragmentEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table of size ten. Slot 0, the root RelativeLayout, holds the toolbar include at 4
        // and the no-data include at 8. Slot 1 holds the skeleton at 6 and the bottom bar at 7.
        // Slot 3, the NestedScrollView, holds the detail view include at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_content_toolbar", "fragment_content_nodata"},
            new int[] {4, 8},
            new int[] {R.layout.fragment_content_toolbar,
                R.layout.fragment_content_nodata});
        sIncludes.setIncludes(1, 
            new String[] {"skeleton_event_detail", "fragment_content_bottombar"},
            new int[] {6, 7},
            new int[] {R.layout.skeleton_event_detail,
                R.layout.fragment_content_bottombar});
        sIncludes.setIncludes(3, 
            new String[] {"fragment_event_detail_view"},
            new int[] {5},
            new int[] {R.layout.fragment_event_detail_view});
        // The progress bar is found by its view id rather than through an include, and lands in
        // slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_top_detail, 9);
    }
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    private final RelativeLayout mboundView1;

    public FragmentEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array by slot index, so each cast in the
        // private constructor must match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one LiveData, isPullToRefresh, is observed
        // through registration slot 0.
        super(bindingComponent, root, 1
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, leaving them free for other
        // use.
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.mboundView0 = (com.oblalin.aurora.databinding.FragmentContentToolbarBinding) bindings[4];
        // Registering each include as a contained binding routes rebinds requested by the child
        // through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.oblalin.aurora.databinding.FragmentContentNodataBinding) bindings[8];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.oblalin.aurora.databinding.SkeletonEventDetailBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.oblalin.aurora.databinding.FragmentContentBottombarBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView3 = (com.oblalin.aurora.databinding.FragmentEventDetailViewBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views reflect the initial state even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 rather than ORing, the bit used only for a full
                // refresh. Both executeBindings masks, 0x7 and 0x6, include it, so every binding
                // step below reruns.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView3.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or any of the five includes reports pending
        // work; the lock only guards the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than pageDetail, so the caller learns the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 39 is the variable id of pageDetail
        if (39 == variableId) {
            setPageDetail((com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageDetail(@Nullable com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel PageDetail) {
        this.mPageDetail = PageDetail;
        synchronized(this) {
            // Sets bit 0x2, which passes both masks in executeBindings, so the spinner and all
            // five includes are refreshed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself, then schedules executeBindings rather than
        // running it immediately.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData slots are only observed while a lifecycle owner is set, so it is pushed to
        // every include too; otherwise the includes' own LiveData would not update them.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isPullToRefresh LiveData, is ever registered; any other id is ignored
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePageDetailIsPullToRefresh((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageDetailIsPullToRefresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PageDetailIsPullToRefresh, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while bindings run sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageDetailIsPullToRefreshGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> pageDetailIsPullToRefresh = null;
        com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel pageDetail = mPageDetail;

        // Example: a LiveData change alone gives flags 0x1. 0x1 & 0x7 is nonzero, so the spinner
        // updates, but 0x1 & 0x6 is zero, so the includes keep their current model.
        if ((dirtyFlags & 0x7L) != 0) {


                if (pageDetail != null) {
                    // read pageDetail.isPullToRefresh
                    pageDetailIsPullToRefresh = pageDetail.isPullToRefresh();
                }
                // Re-registering on every pass moves the observer to the new model's LiveData when
                // pageDetail is replaced, and drops it when the model or LiveData is null.
                updateLiveDataRegistration(0, pageDetailIsPullToRefresh);


                if (pageDetailIsPullToRefresh != null) {
                    // read pageDetail.isPullToRefresh.getValue()
                    pageDetailIsPullToRefreshGet = pageDetailIsPullToRefresh.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null value into false, so with no model or no value yet the layout
            // is not shown refreshing.
            this.activityMainSwipeRefreshLayout.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(pageDetailIsPullToRefreshGet));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the same model, possibly null, to all five includes.
            this.mboundView0.setToolbarview(pageDetail);
            this.mboundView02.setNodataview(pageDetail);
            this.mboundView11.setSkeletonPageViewmodel(pageDetail);
            this.mboundView12.setBottomView(pageDetail);
            this.mboundView3.setPageDetaillayout(pageDetail);
        }
        // Runs the includes' pending bindings after their variables are set, so they see the new
        // model in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView02);
    }
    /**
     * Starts with every bit set, so everything counts as dirty until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageDetail.isPullToRefresh
        flag 1 (0x2L): pageDetail
    flag mapping end*/
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentToolbarBinding mboundView0;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentEventDetailViewBinding mboundView3;
    @NonNull
    private final com.oblalin.aurora.databinding.SkeletonEventDetailBinding mboundView11;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentBottombarBinding mboundView12;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentNodataBinding mboundView02;
}
