/*
 * Drives the page skeleton shimmer's visibility from a LiveData exposed by PageViewModel. Bit 0x1
 * records a change reported by the observed LiveData, 0x2 a new view model, and 0x4 an
 * invalidateAll. Each pass takes and clears the bits, fetches the LiveData from the current model,
 * observes it in slot 0 and copies its value into the shimmer's visibility. Any later LiveData
 * change comes back through onFieldChange to start another pass.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.BR;
import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;

public class SkeletonPageDetailBindingImpl extends SkeletonPageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Stays empty because the only view is the root, which mapBindings returns in slot 0.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SkeletonPageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SkeletonPageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single observer slot, index 0, used for
        // hideSkeletonLayout_page.
        super(bindingComponent, root, 1
            , (com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout) bindings[0]
            );
        this.skeletonLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still passes the 0x7 check in executeBindings, so a full
                // invalidation re-reads the visibility value.
                mDirtyFlags = 0x4L;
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
        if (BR.skeletonPageViewmodel == variableId) {
            setSkeletonPageViewmodel((PageViewModel) variable);
        }
        else {
            // Ids other than skeletonPageViewmodel return false. A value of another type makes the
            // cast above throw.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkeletonPageViewmodel(@Nullable PageViewModel skeletonPageViewmodel) {
        this.mSkeletonPageViewmodel = skeletonPageViewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skeletonPageViewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHideSkeletonLayout_pageChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onHideSkeletonLayout_pageChange(androidx.lifecycle.MutableLiveData hideSkeletonLayout_page, int fieldId) {
        // Only a BR._all change sets bit 0x1, and returning true lets the base class schedule the
        // rebind.
        if (fieldId == BR._all) {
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
            // The snapshot and clear share the setters' lock, so a bit set while this pass runs is
            // left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel skeletonPageViewmodel = mSkeletonPageViewmodel;

        java.lang.Object hideSkeletonLayout_pageValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData hideSkeletonLayout_page = null;
                if (skeletonPageViewmodel != null) {
                    // read skeletonPageViewmodel.getHideSkeletonLayout_page()
                    hideSkeletonLayout_page = skeletonPageViewmodel.getHideSkeletonLayout_page();
                }
                // Passing null when no model is set removes the observer from any earlier
                // LiveData.
                updateLiveDataRegistration(0, hideSkeletonLayout_page);
                if (hideSkeletonLayout_page != null) {
                    hideSkeletonLayout_pageValue = hideSkeletonLayout_page.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox maps null to 0, View.VISIBLE, so the shimmer shows until the value
            // becomes, say, 8 (View.GONE). A non-Integer value makes the cast throw.
            this.skeletonLayout.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) hideSkeletonLayout_pageValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
