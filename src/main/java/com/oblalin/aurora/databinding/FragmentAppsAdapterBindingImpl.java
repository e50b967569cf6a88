/*
 * Binds one app cell by copying the name of the bound ListOfApp into the label view. setListOfApps
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, and writes the name to textApp only when a bit in 0x3
 * is set. The icon view is mapped to a field but gets no value here.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oblalin.aurora.BR;
import com.oblalin.aurora.R;

/**
 * Binds one app cell: the app's name goes to the label. The icon is loaded by the adapter.
 */
public class FragmentAppsAdapterBindingImpl extends FragmentAppsAdapterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is listed, at slot 2, because it has an id but no binding expression; the
        // root and the label fill slots 0 and 1 through mapBindings.
        sViewsWithIds.put(R.id.image_view_apps, 2);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAppsAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of three views, one per slot, which the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppsAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the cell watches no LiveData, so onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root and label tags served only to locate them during mapping and are cleared once
        // the views are held in fields.
        this.activityMainInference.setTag(null);
        this.textApp.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and replaces the all-ones start value; since it
                // lies inside the 0x3 mask, the first pass writes the label even before any item
                // is set.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.listOfApps returns false, so the caller learns that the variable
        // does not belong to this layout.
        if (BR.listOfApps == variableId) {
            setListOfApps((com.oblalin.aurora.launchpad.model.ListOfApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListOfApps(@Nullable com.oblalin.aurora.launchpad.model.ListOfApp ListOfApps) {
        this.mListOfApps = ListOfApps;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listOfApps);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter that runs while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.launchpad.model.ListOfApp listOfApps = mListOfApps;
        java.lang.String listOfAppsName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, and null is still passed to the label, so the
                // previous cell's name is not left in place.
                if (listOfApps != null) {
                    // read listOfApps.name
                    listOfAppsName = listOfApps.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.textApp, listOfAppsName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listOfApps
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
