/*
 * Concrete binding for activity_favourites. The public constructor lets
 * ViewDataBinding.mapBindings walk the inflated tree and fill a five-slot array, with the root at
 * slot 0 and the views listed in sViewsWithIds at slots 1 to 4; the private constructor casts
 * these into the parent's fields. Dirty flags track pending work: construction marks the binding
 * dirty and requests a rebind, and executeBindings only clears the flags, so the stored variables
 * drive no view updates here.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;

public class ActivityFavouritesBindingImpl extends ActivityFavouritesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; tabs, for example,
        // ends up in bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabslayout_relative, 1);
        sViewsWithIds.put(R.id.tabsFrame, 2);
        sViewsWithIds.put(com.oblalin.aurora.R.id.tabs, 3);
        sViewsWithIds.put(com.oblalin.aurora.R.id.viewpager, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityFavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.oblalin.aurora.views.ViewPagerCustomDuration) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Field initializers run after super() returns and before this line, so invalidateAll
        // replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ids 16 and 17 route to the adapter and view-model setters; any other id returns
        // false, telling the caller that this binding has no such variable.
        if (16 == variableId) {
            setFavouriteContentAdapter((com.oblalin.aurora.favourites.content.adapter.FavouriteContentAdapter) variable);
        }
        else if (17 == variableId) {
            setFavouriteContentViewModel((com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavouriteContentAdapter(@Nullable com.oblalin.aurora.favourites.content.adapter.FavouriteContentAdapter FavouriteContentAdapter) {
        // The setter neither marks a dirty flag nor requests a rebind, so setting a variable
        // changes no view.
        this.mFavouriteContentAdapter = FavouriteContentAdapter;
    }
    @Override
    public void setFavouriteContentViewModel(@Nullable com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel FavouriteContentViewModel) {
        this.mFavouriteContentViewModel = FavouriteContentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
