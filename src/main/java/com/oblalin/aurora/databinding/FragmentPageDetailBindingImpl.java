/*
 * Binds the page-detail layout to a PageViewModel. setPageDetail and the view model's
 * pull-to-refresh LiveData set bits in mDirtyFlags, and executeBindings turns those bits into a
 * refreshing state on the PullRefreshLayout and into setter calls on six included bindings. Each
 * include is registered as contained, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all fan out to the six of them, so the tree is refreshed, observed and updated
 * as one unit.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

public class FragmentPageDetailBindingImpl extends FragmentPageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root RelativeLayout (0) includes the toolbar (4) and no-data view (9);
        // the RelativeLayout at 1 includes the page skeleton (6), album skeleton (7) and bottom
        // bar (8); the NestedScrollView at 3 includes the page body (5); slot 2 is the
        // PullRefreshLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"fragment_content_toolbar", "fragment_content_nodata"},
            new int[] {4, 9},
            new int[] {R.layout.fragment_content_toolbar,
                R.layout.fragment_content_nodata});
        sIncludes.setIncludes(1,
            new String[] {"skeleton_page_detail", "skeleton_album_detail", "fragment_content_bottombar"},
            new int[] {6, 7, 8},
            new int[] {R.layout.skeleton_page_detail,
                R.layout.skeleton_album_detail,
                R.layout.fragment_content_bottombar});
        sIncludes.setIncludes(3,
            new String[] {"fragment_page_detail_view"},
            new int[] {5},
            new int[] {R.layout.fragment_page_detail_view});
        // The progress bar is located by its id and stored in slot 10, the last of the eleven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_top_detail, 10);
    }
    // views
    @NonNull
    private final FragmentContentToolbarBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    private final FragmentContentNodataBinding mboundView02;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final SkeletonPageDetailBinding mboundView11;
    @NonNull
    private final SkeletonAlbumDetailBinding mboundView12;
    @NonNull
    private final FragmentContentBottombarBinding mboundView13;
    @NonNull
    private final FragmentPageDetailViewBinding mboundView3;

    public FragmentPageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only for pageDetail.isPullToRefresh() at registration id 0.
        super(bindingComponent, root, 1
            , (PullRefreshLayout) bindings[2]
            , (NestedScrollView) bindings[3]
            , (ProgressBar) bindings[10]
            );
        this.activityMainSwipeRefreshLayout.setTag(null);
        // Each include is registered as contained so its rebind requests are routed through this
        // parent; the plain layout views only have their tags cleared.
        this.mboundView0 = (FragmentContentToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (FragmentContentNodataBinding) bindings[9];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (SkeletonPageDetailBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (SkeletonAlbumDetailBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (FragmentContentBottombarBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView3 = (FragmentPageDetailViewBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.nestedScrollView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x7 and 0x6), so the next pass
                // re-reads the LiveData and re-sends the view model; the includes are invalidated
                // as well so their own bindings refresh.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView3.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or any of the six includes has unapplied changes; the first true
        // ends the checks.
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
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is accepted; any other id returns false and leaves the view model unchanged.
        if (39 == variableId) {
            setPageDetail((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageDetail(@Nullable PageViewModel PageDetail) {
        this.mPageDetail = PageDetail;
        synchronized(this) {
            // Bit 0x2 matches both 0x7 and 0x6: the pass registers the new view model's refresh
            // LiveData and hands the view model to all six includes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to every include so their LiveData observers use the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageDetailIsPullToRefresh((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageDetailIsPullToRefresh(MutableLiveData<Boolean> PageDetailIsPullToRefresh, int fieldId) {
        // Only fieldId 0 sets bit 0x1; since 0x1 lies outside mask 0x6, a refresh change updates
        // setRefreshing but does not re-send the view model to the includes.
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
        synchronized(this) {
            // Flags are copied and cleared together under the lock; a change landing mid-pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel pageDetail = mPageDetail;
        boolean androidxDatabindingVie = false;
        java.lang.Boolean pageDetailIsPullToRefreshGet = null;
        LiveData<java.lang.Boolean> pageDetailIsPullToRefresh = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the slot 0 registration is cleared and safeUnbox turns
                // the missing value into false, so refreshing stops.
                if (pageDetail != null) {
                    // read pageDetail.isPullToRefresh()
                    pageDetailIsPullToRefresh = pageDetail.isPullToRefresh();
                }
                updateLiveDataRegistration(0, pageDetailIsPullToRefresh);


                if (pageDetailIsPullToRefresh != null) {
                    // read pageDetail.isPullToRefresh().getValue()
                    pageDetailIsPullToRefreshGet = pageDetailIsPullToRefresh.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(pageDetail.isPullToRefresh().getValue())
                androidxDatabindingVie = androidx.databinding.ViewDataBinding.safeUnbox(pageDetailIsPullToRefreshGet);
        }
        // Same mask as the read above, so setRefreshing only receives a value computed in this
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.activityMainSwipeRefreshLayout.setRefreshing(androidxDatabindingVie);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model is handed to each include as it is.
            this.mboundView0.setToolbarview(pageDetail);
            this.mboundView02.setNodataview(pageDetail);
            this.mboundView11.setSkeletonPageViewmodel(pageDetail);
            this.mboundView12.setSkeletonAlbumViewmodel(pageDetail);
            this.mboundView13.setBottomView(pageDetail);
            this.mboundView3.setPageDetaillayout(pageDetail);
        }
        // Runs on every pass regardless of the flags, so the includes apply any pending changes,
        // including the setters above, within this same pass.
        ViewDataBinding.executeBindingsOn(mboundView0);
        ViewDataBinding.executeBindingsOn(mboundView3);
        ViewDataBinding.executeBindingsOn(mboundView11);
        ViewDataBinding.executeBindingsOn(mboundView12);
        ViewDataBinding.executeBindingsOn(mboundView13);
        ViewDataBinding.executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageDetail.isPullToRefresh()
        flag 1 (0x2L): pageDetail
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
