/*
 * Implements the organizers list binding. The constructor walks the inflated tree once to collect
 * the root LinearLayout and the five id-tagged views, then schedules a first pass. Setting the
 * view model, through the typed setter or through setVariable, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the
 * lock and reads the current view model, but writes no view property.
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
import com.oblalin.aurora.contentdetail.page.viewmodel.OrganizersViewModel;

public class OrganizersListFragmentBindingImpl extends OrganizersListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the ids start at 1 and mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backbutton_action, 2);
        sViewsWithIds.put(R.id.textviewHeader, 3);
        sViewsWithIds.put(R.id.activity_main_swipe_refresh_layout_organizers, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OrganizersListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrganizersListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding has no observer slots, so onFieldChange has
        // no case to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout) bindings[4]
            , (com.oblalin.aurora.views.CustomRecyclerView) bindings[5]
            );
        // The root LinearLayout comes from slot 0. Its tag is cleared once mapping has finished
        // with it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after invalidateAll only bit 0x2 is set. This also
                // replaces the all-ones starting value of mDirtyFlags.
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
        if (BR.organziersViewModel == variableId) {
            setOrganziersViewModel((OrganizersViewModel) variable);
        }
        else {
            // For any other variable id it returns false, telling the caller this layout does not
            // declare that variable. A value of the wrong type makes the cast above throw.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrganziersViewModel(@Nullable OrganizersViewModel organziersViewModel) {
        this.mOrganziersViewModel = organziersViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.organziersViewModel);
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
        // Snapshots and clears the flags under the same lock the setters use, so a bit set while
        // this pass runs is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrganizersViewModel organziersViewModel = mOrganziersViewModel;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
