/*
 * Binds the favourite sites row by finding its thirteen views with ids plus the root once, handing
 * them to the FavouriteSitesRowBinding fields, and doing nothing at bind time beyond clearing
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that flag under the
 * instance lock.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * The row has no variables: the adapter sets its views itself, so a binding pass only clears the
 * dirty flag.
 */
public class FavouriteSitesRowBindingImpl extends FavouriteSitesRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is the root, so the
        // thirteen ids fill slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rLayoutOthers, 1);
        sViewsWithIds.put(R.id.frameimageTitleMain, 2);
        sViewsWithIds.put(R.id.imageTitleMain, 3);
        sViewsWithIds.put(R.id.frameimagePlaceHolder, 4);
        sViewsWithIds.put(R.id.imageviewPlaceHolder, 5);
        sViewsWithIds.put(R.id.textViewTitlText, 6);
        sViewsWithIds.put(R.id.imageViewSiteAccess, 7);
        sViewsWithIds.put(R.id.llayoutnoOfPeople, 8);
        sViewsWithIds.put(R.id.imageViewNoOfpeople, 9);
        sViewsWithIds.put(R.id.textViewNoOfPeople, 10);
        sViewsWithIds.put(R.id.buttonOwner, 11);
        sViewsWithIds.put(R.id.rLayoutFavorite, 12);
        sViewsWithIds.put(R.id.imageViewFavourite, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FavouriteSitesRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-slot array: the root plus one slot
        // per entry of sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FavouriteSitesRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the casts pick slots by the numbers above,
        // so bindings[11] is the R.id.buttonOwner view.
        super(bindingComponent, root, 0
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Bold) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.oblalin.aurora.views.Simpplr_Round_Corner_ImageView_2dp) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[10]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag marks the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, meaning invalidate all; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a new binding reports pending work until its
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused and this returns false for any
        // input.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flag, after which hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
