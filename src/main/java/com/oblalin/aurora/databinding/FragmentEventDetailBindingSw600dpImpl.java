/*
 * Binds the sw600dp variant of the event-detail layout to a PageViewModel, with the same flag
 * scheme as the other subclass but a different tree. Here slot 3 is a BoundedRelativeLayout that
 * wraps both the detail view and a skeleton_page_detail include, and the NestedScrollView is found
 * by id. Setting the model or a change in its isPullToRefresh LiveData marks mDirtyFlags.
 * executeBindings then updates the refresh spinner, passes the model to the five includes and runs
 * their bindings. invalidateAll, hasPendingBindings and setLifecycleOwner repeat the same fan-out
 * over those five includes.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

public class FragmentEventDetailBindingSw600dpImpl extends FragmentEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. Slot 0, the root RelativeLayout, holds the toolbar at 4 and the no-data
        // view at 8. Slot 1 holds only the bottom bar at 7. Slot 3 holds the detail view at 5 and
        // the page skeleton at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_content_toolbar", "fragment_content_nodata"},
            new int[] {4, 8},
            new int[] {R.layout.fragment_content_toolbar,
                R.layout.fragment_content_nodata});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_content_bottombar"},
            new int[] {7},
            new int[] {R.layout.fragment_content_bottombar});
        sIncludes.setIncludes(3, 
            new String[] {"fragment_event_detail_view", "skeleton_page_detail"},
            new int[] {5, 6},
            new int[] {R.layout.fragment_event_detail_view,
                R.layout.skeleton_page_detail});
        // These two views are located by id: the scroll view goes to slot 9 and the progress bar
        // to slot 10, matching the casts passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 9);
        sViewsWithIds.put(R.id.progress_bar_top_detail, 10);
    }
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final com.oblalin.aurora.views.BoundedRelativeLayout mboundView3;
    @NonNull
    private final com.oblalin.aurora.databinding.SkeletonPageDetailBinding mboundView32;

    public FragmentEventDetailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array of eleven entries by slot index; the private constructor
        // relies on those exact positions for its casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only the isPullToRefresh LiveData is registered, in slot 0.
        super(bindingComponent, root, 1
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            );
        // Removes the lookup tags from the views this binding keeps, now that mapBindings has
        // found them.
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.mboundView0 = (com.oblalin.aurora.databinding.FragmentContentToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.oblalin.aurora.databinding.FragmentContentNodataBinding) bindings[8];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.oblalin.aurora.databinding.FragmentContentBottombarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.oblalin.aurora.views.BoundedRelativeLayout) bindings[3];
        // mboundView3 is a plain container here, unlike in the other subclass, so it gets no
        // contained-binding registration.
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.oblalin.aurora.databinding.FragmentEventDetailViewBinding) bindings[5];
        // Each include is attached as a contained binding so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.oblalin.aurora.databinding.SkeletonPageDetailBinding) bindings[6];
        setContainedBinding(this.mboundView32);
        setRootTag(root);
        // Queues the first executeBindings so the layout is populated even before setPageDetail is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. It is caught by both the 0x7 and 0x6 masks, so the
                // spinner and every include update on the next pass.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView11.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any of the five includes still
        // has bindings to run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id besides pageDetail leaves nothing set and returns false.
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
            // Bit 0x2 passes both masks, so replacing the model refreshes the spinner and hands
            // the new model to every include.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then only schedules executeBindings rather than
        // running it immediately.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all five includes, since LiveData in a binding is observed
        // only when that binding has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots fall through and report no change.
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
        // Reads and zeroes the flags in one locked step, so updates made during this pass mark new
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageDetailIsPullToRefreshGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> pageDetailIsPullToRefresh = null;
        com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel pageDetail = mPageDetail;

        // Example: after setPageDetail, flags are 0x2. 0x2 & 0x7 is nonzero, so the LiveData is
        // re-read, and 0x2 & 0x6 is nonzero, so every include gets the model.
        if ((dirtyFlags & 0x7L) != 0) {


                if (pageDetail != null) {
                    // read pageDetail.isPullToRefresh
                    pageDetailIsPullToRefresh = pageDetail.isPullToRefresh();
                }
                // Rebinding slot 0 to the current model's LiveData detaches any earlier model's
                // LiveData; a null here just leaves the slot unobserved.
                updateLiveDataRegistration(0, pageDetailIsPullToRefresh);


                if (pageDetailIsPullToRefresh != null) {
                    // read pageDetail.isPullToRefresh.getValue()
                    pageDetailIsPullToRefreshGet = pageDetailIsPullToRefresh.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or an unset LiveData value unboxes to false, so the refresh indicator
            // is off.
            this.activityMainSwipeRefreshLayout.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(pageDetailIsPullToRefreshGet));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five includes receive the same model reference, null included.
            this.mboundView0.setToolbarview(pageDetail);
            this.mboundView02.setNodataview(pageDetail);
            this.mboundView11.setBottomView(pageDetail);
            this.mboundView31.setPageDetaillayout(pageDetail);
            this.mboundView32.setSkeletonPageViewmodel(pageDetail);
        }
        // Child bindings execute only after their variables are assigned, so they render the new
        // model within this pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView02);
    }
    /**
     * All bits set at start, so the binding counts as fully dirty until the constructor's
     * invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageDetail.isPullToRefresh
        flag 1 (0x2L): pageDetail
    flag mapping end*/
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentToolbarBinding mboundView0;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentEventDetailViewBinding mboundView31;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentBottombarBinding mboundView11;
    @NonNull
    private final com.oblalin.aurora.databinding.FragmentContentNodataBinding mboundView02;
}
