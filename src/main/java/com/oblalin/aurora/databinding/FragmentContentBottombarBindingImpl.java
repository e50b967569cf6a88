/*
 * Shows or hides the whole bottom bar from a visibility LiveData on the bound PageViewModel; the
 * other nine views are looked up and held but receive no values. setBottomView and changes to that
 * LiveData set bits in mDirtyFlags. executeBindings then re-registers the LiveData in slot 0,
 * reads its value and passes it to bottomBar.setVisibility.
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

public class FragmentContentBottombarBindingImpl extends FragmentContentBottombarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine of the ten views have ids but no binding expression, so each is mapped here to a
        // slot from 1 to 9; bottomBar fills slot 0 through mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lLayoutLike, 1);
        sViewsWithIds.put(R.id.linearLayoutLike, 2);
        sViewsWithIds.put(R.id.likeImageView, 3);
        sViewsWithIds.put(R.id.likeCount, 4);
        sViewsWithIds.put(R.id.lLayoutfavriouite, 5);
        sViewsWithIds.put(R.id.favriouiteImage, 6);
        sViewsWithIds.put(R.id.rlSharePost, 7);
        sViewsWithIds.put(R.id.commentsLayout, 8);
        sViewsWithIds.put(R.id.commentCount, 9);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentContentBottombarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match the ten view fields, which the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentContentBottombarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, number 0, for the visibility LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[3]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.oblalin.aurora.views.SimpplrImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[9]
            );
        // Only bottomBar carried a tag for mapping, and it is cleared once the view is held in its
        // field.
        this.bottomBar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies inside the 0x7 mask, so the first pass sets
                // the bar's visibility even before setBottomView is called.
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
        if (BR.bottomView == variableId) {
            setBottomView((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomView(@Nullable PageViewModel bottomView) {
        this.mBottomView = bottomView;
        synchronized(this) {
            // 0x2 marks a new view model; the next pass moves the slot 0 registration to that
            // model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bottomView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, by updateLiveDataRegistration in
                // executeBindings.
                return onLikeFavoriteShareCommentBottomBarVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLikeFavoriteShareCommentBottomBarVisiblityChange(androidx.lifecycle.MutableLiveData likeFavoriteShareCommentBottomBarVisiblity, int fieldId) {
        // Only a fieldId equal to BR._all marks bit 0x1; returning true makes the base class
        // request a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel bottomView = mBottomView;

        // The value is kept as Object because the LiveData is used without a type argument; it is
        // cast to Integer only when applied.
        java.lang.Object likeFavoriteShareCommentBottomBarVisiblityValue = null;
        // Any of the three bits re-reads the LiveData, because the value can change through a new
        // view model, a new posted value or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData likeFavoriteShareCommentBottomBarVisiblity = null;
                if (bottomView != null) {
                    // read bottomView.getLikeFavoriteShareCommentBottomBarVisiblity()
                    likeFavoriteShareCommentBottomBarVisiblity = bottomView.getLikeFavoriteShareCommentBottomBarVisiblity();
                }
                // With no view model this passes null, which removes the observer from any
                // previously registered LiveData.
                updateLiveDataRegistration(0, likeFavoriteShareCommentBottomBarVisiblity);
                if (likeFavoriteShareCommentBottomBarVisiblity != null) {
                    likeFavoriteShareCommentBottomBarVisiblityValue = likeFavoriteShareCommentBottomBarVisiblity.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, LiveData or value unboxes to 0, which is View.VISIBLE, so the bar
            // shows by default; a posted View.GONE (8) hides it.
            this.bottomBar.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) likeFavoriteShareCommentBottomBarVisiblityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
