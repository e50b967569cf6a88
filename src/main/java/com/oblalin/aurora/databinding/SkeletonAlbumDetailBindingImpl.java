/*
 * Keeps the album skeleton shimmer's visibility in step with a LiveData taken from PageViewModel.
 * Three dirty bits drive it: 0x1 when the observed LiveData reports a change, 0x2 when a view
 * model is set, and 0x4 from invalidateAll. Each pass takes and clears the bits, fetches the
 * LiveData from the current model, registers it as observer slot 0 and copies its value into the
 * shimmer's visibility. A later change to that LiveData then comes back through onFieldChange and
 * starts another pass.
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

public class SkeletonAlbumDetailBindingImpl extends SkeletonAlbumDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because the only view is the root, which mapBindings puts in slot 0 without
        // an id lookup.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SkeletonAlbumDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SkeletonAlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observer slot, index 0, which holds the
        // hideSkeletonLayout_album LiveData.
        super(bindingComponent, root, 1
            , (com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout) bindings[0]
            );
        this.skeletonLayoutAlbum.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidation
                // re-reads the LiveData even when the model is unchanged.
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
        if (BR.skeletonAlbumViewmodel == variableId) {
            setSkeletonAlbumViewmodel((PageViewModel) variable);
        }
        else {
            // Unknown ids return false. A value that is not a PageViewModel makes the cast above
            // throw.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkeletonAlbumViewmodel(@Nullable PageViewModel skeletonAlbumViewmodel) {
        this.mSkeletonAlbumViewmodel = skeletonAlbumViewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skeletonAlbumViewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHideSkeletonLayout_albumChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onHideSkeletonLayout_albumChange(androidx.lifecycle.MutableLiveData hideSkeletonLayout_album, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Returning true tells the base class to
        // schedule a pass.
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
        // The flags are cleared under the same lock that setters and field callbacks use, so a bit
        // set during the pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel skeletonAlbumViewmodel = mSkeletonAlbumViewmodel;

        java.lang.Object hideSkeletonLayout_albumValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData hideSkeletonLayout_album = null;
                if (skeletonAlbumViewmodel != null) {
                    // read skeletonAlbumViewmodel.getHideSkeletonLayout_album()
                    hideSkeletonLayout_album = skeletonAlbumViewmodel.getHideSkeletonLayout_album();
                }
                // Registering null when no model is set drops any observer on an earlier LiveData,
                // so a replaced model stops driving this view.
                updateLiveDataRegistration(0, hideSkeletonLayout_album);
                if (hideSkeletonLayout_album != null) {
                    hideSkeletonLayout_albumValue = hideSkeletonLayout_album.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns null into 0, which is View.VISIBLE, so with no model or no value yet
            // the shimmer shows. A value of 8, View.GONE, hides it, and a non-Integer value makes
            // the cast throw.
            this.skeletonLayoutAlbum.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) hideSkeletonLayout_albumValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
