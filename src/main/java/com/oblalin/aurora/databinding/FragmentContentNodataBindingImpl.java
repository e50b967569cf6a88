/*
 * Keeps the no-data panel in step with a PageViewModel. One LiveData drives the container's
 * visibility and another drives the error text. Setting the model, calling invalidateAll or a
 * change in either LiveData only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads and re-registers only the LiveData
 * whose masks they hit, and writes the values to the two views.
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

public class FragmentContentNodataBindingImpl extends FragmentContentNodataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because both bound views are found through binding tags, and none only by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentContentNodataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContentNodataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData, which onFieldChange receives as local ids 0
        // (visibility) and 1 (message).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rLayoutNodataAvailable.setTag(null);
        this.errorMessageTextView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x8 alone means full refresh, and it lies
                // in both masks (0xd and 0xe), so both views are rewritten.
                mDirtyFlags = 0x8L;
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
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (BR.nodataview == variableId) {
            setNodataview((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNodataview(@Nullable PageViewModel nodataview) {
        this.mNodataview = nodataview;
        synchronized(this) {
            // Bit 0x4 marks a new model and lies in both masks, so both LiveData are re-read from
            // it and their observer slots are moved off the old model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.nodataview);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch case is the slot number passed to updateLiveDataRegistration; unknown ids
        // return false and schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onIsRLayoutNodataAvailableChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onErrroUIMessageChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onIsRLayoutNodataAvailableChange(androidx.lifecycle.MutableLiveData isRLayoutNodataAvailable, int fieldId) {
        // A LiveData change arrives as BR._all; returning true makes the base class schedule a
        // pass that sees bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrroUIMessageChange(androidx.lifecycle.MutableLiveData errroUIMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under the lock, so a change that lands during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel nodataview = mNodataview;

        java.lang.Object isRLayoutNodataAvailableValue = null;
        // 0xd = 0x8 | 0x4 | 0x1, meaning full refresh, new model or a visibility change. Example:
        // only the message changed gives 0x2, and 0x2 & 0xd = 0, so this block and the visibility
        // write are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData isRLayoutNodataAvailable = null;
                if (nodataview != null) {
                    // read nodataview.isRLayoutNodataAvailable()
                    isRLayoutNodataAvailable = nodataview.isRLayoutNodataAvailable();
                }
                // This runs even with a null model or LiveData, and null drops the earlier slot-0
                // observer. Observing only takes effect once a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, isRLayoutNodataAvailable);
                if (isRLayoutNodataAvailable != null) {
                    isRLayoutNodataAvailableValue = isRLayoutNodataAvailable.getValue();
                }
        }
        java.lang.Object errroUIMessageValue = null;
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.MutableLiveData errroUIMessage = null;
                if (nodataview != null) {
                    // read nodataview.getErrroUIMessage()
                    errroUIMessage = nodataview.getErrroUIMessage();
                }
                updateLiveDataRegistration(1, errroUIMessage);
                if (errroUIMessage != null) {
                    errroUIMessageValue = errroUIMessage.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns null into 0, which is View.VISIBLE, so with no model or no value the
            // panel shows. A non-Integer value throws ClassCastException.
            this.rLayoutNodataAvailable.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) isRLayoutNodataAvailableValue));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessageTextView, (java.lang.CharSequence) errroUIMessageValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
