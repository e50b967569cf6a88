/*
 * Concrete binding for the fullscreen image layout. It locates eleven id'd views under a
 * RelativeLayout root and hands them to the superclass's fields. It has no variables or observed
 * data, so invalidateAll and executeBindings only set and clear one dirty bit.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;

public class LayoutFullscreenImageBindingImpl extends LayoutFullscreenImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id'd view gets a slot from 1 to 11, and slot 0 is the root. That is why mapBindings
        // below asks for 12 slots.
        sViewsWithIds.put(R.id.frameLayou, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.imgDisplay, 3);
        sViewsWithIds.put(R.id.videoplay_button, 4);
        sViewsWithIds.put(R.id.processingLayout, 5);
        sViewsWithIds.put(R.id.videoProcessing, 6);
        sViewsWithIds.put(R.id.retryLayout, 7);
        sViewsWithIds.put(R.id.retryMessage, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.retryButton, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutFullscreenImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutFullscreenImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are passed because nothing in this layout is observed. The casts
        // follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.oblalin.aurora.views.TouchImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[8]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[6]
            , (com.oblalin.aurora.views.AdvancedWebView) bindings[2]
            , (com.oblalin.aurora.views.CircleImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root under a
        // keyed tag, so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    /**
     * Any call marks the binding pending again, even though the pass has nothing to apply.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    /**
     * Nothing is registered, so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * The pass only resets the flags, so a later hasPendingBindings returns false until
     * invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
