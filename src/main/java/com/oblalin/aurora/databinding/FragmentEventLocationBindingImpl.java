/*
 * Concrete binding for fragment_event_location. The constructor maps the root's children into a
 * seven-slot array, passes slots 1 to 6 to the base class and keeps slot 0 as the root
 * LinearLayout. Setting eventLocation, directly or through setVariable, stores it, sets dirty bit
 * 0x1 and requests a rebind. executeBindings clears the flags and reads the model but writes to no
 * view. No observable is registered, so onFieldChange reports no change.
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

public class FragmentEventLocationBindingImpl extends FragmentEventLocationBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, which is
        // why mapBindings is given a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backbutton_action, 2);
        sViewsWithIds.put(R.id.locationTextview, 3);
        sViewsWithIds.put(R.id.directionsLayout, 4);
        sViewsWithIds.put(R.id.directionsTextView, 5);
        sViewsWithIds.put(R.id.viewInMapsTextView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentEventLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEventLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[5]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on the root once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the bit just above the eventLocation bit
                // 0x1. executeBindings checks no individual bit, so the next pass does the same
                // work either way.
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
        // Any other id returns false, so the caller knows the variable is not part of this layout.
        if (BR.eventLocation == variableId) {
            setEventLocation((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventLocation(@Nullable PageViewModel eventLocation) {
        this.mEventLocation = eventLocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that eventLocation changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.eventLocation);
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
            // The flags are copied and cleared under the lock, so a change that arrives during a
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel eventLocation = mEventLocation;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
