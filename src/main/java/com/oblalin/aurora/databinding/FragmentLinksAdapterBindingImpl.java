/*
 * Fills one link row from a ListOfLink. The constructor finds the root layout and the text view,
 * clears their binding tags and marks every value dirty. setListOfLink stores the link, sets a
 * dirty bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * lock and writes the link's name into textLink. The launchpad view model is only stored;
 * executeBindings never reads it.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oblalin.aurora.BR;

/**
 * Binds one link row: the link's name goes to its text.
 */
public class FragmentLinksAdapterBindingImpl extends FragmentLinksAdapterBinding  {

    /**
     * There are no included layouts and no views located by id alone, so both tables stay null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLinksAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: index 0 is the root LinearLayout and index 1 is the link text
        // view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLinksAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so this binding observes nothing and onFieldChange below
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, which leaves each
        // view's tag free again.
        this.mboundView0.setTag(null);
        this.textLink.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-dirty bit. It lies inside the 0x6 mask in executeBindings, so the
                // first pass reads the name even if no link has been set.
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
        if (BR.launchpadViewModel == variableId) {
            setLaunchpadViewModel((com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel) variable);
        }
        else if (BR.listOfLink == variableId) {
            setListOfLink((com.oblalin.aurora.launchpad.model.ListOfLink) variable);
        }
        else {
            // Any other id reports false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLaunchpadViewModel(@Nullable com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel LaunchpadViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mLaunchpadViewModel = LaunchpadViewModel;
    }
    @Override
    public void setListOfLink(@Nullable com.oblalin.aurora.launchpad.model.ListOfLink ListOfLink) {
        this.mListOfLink = ListOfLink;
        synchronized(this) {
            // Bit 0x2 marks the link dirty. For example, from a clean state the flags become 0x2;
            // 0x2 & 0x6 is non-zero, so the next pass rereads the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listOfLink);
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
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblalin.aurora.launchpad.model.ListOfLink listOfLink = mListOfLink;
        java.lang.String listOfLinkName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null link leaves listOfLinkName null, so setText receives null and the row
                // shows no text.
                if (listOfLink != null) {
                    // read listOfLink.name
                    listOfLinkName = listOfLink.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.textLink, listOfLinkName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchpadViewModel
        flag 1 (0x2L): listOfLink
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
