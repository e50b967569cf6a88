/*
 * Keeps the toolbar subtitle in step with a PageViewModel by observing its title LiveData. Setting
 * the model, calling invalidateAll or a title change ORs a bit into mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the bits, re-reads the title, re-registers its
 * observer and writes the text to tv_sub_title. The Toolbar and backbutton_action are captured,
 * but this class writes neither.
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

public class FragmentContentToolbarBindingImpl extends FragmentContentToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // backbutton_action has an id rather than a binding tag, so it is placed in slot 2 by id,
        // and the constructor clears no tag on it.
        sViewsWithIds.put(R.id.backbutton_action, 2);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentContentToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContentToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three views are mapped, but only one LiveData is observed, so the local field count is
        // 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.toolbar.setTag(null);
        this.tv_sub_title.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone means full refresh and falls inside mask 0x7, so the subtitle is
                // rewritten.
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
        if (BR.toolbarview == variableId) {
            setToolbarview((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarview(@Nullable PageViewModel toolbarview) {
        this.mToolbarview = toolbarview;
        synchronized(this) {
            // Bit 0x2 marks a new model. It forces the title LiveData to be re-read and its
            // observer to be moved off the old model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarview);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title slot registered in executeBindings; any other id returns false
        // and does not rebind.
        switch (localFieldId) {
            case 0 :
                return onTitlebarContenttitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTitlebarContenttitleChange(androidx.lifecycle.MutableLiveData titlebarContenttitle, int fieldId) {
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
            // Read-and-clear under the lock, so bits that a change sets mid-pass lead to another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel toolbarview = mToolbarview;

        java.lang.Object titlebarContenttitleValue = null;
        // 0x7 = 0x4 | 0x2 | 0x1, which is every bit this class uses, so any pending work re-reads
        // the title. Example: a title change leaves 0x1, and 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarContenttitle = null;
                if (toolbarview != null) {
                    // read toolbarview.getTitlebarContenttitle()
                    titlebarContenttitle = toolbarview.getTitlebarContenttitle();
                }
                // Passing null unregisters slot 0, so a cleared model stops delivering updates
                // from its old LiveData.
                updateLiveDataRegistration(0, titlebarContenttitle);
                if (titlebarContenttitle != null) {
                    titlebarContenttitleValue = titlebarContenttitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value must be a CharSequence or null; anything else throws ClassCastException.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv_sub_title, (java.lang.CharSequence) titlebarContenttitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
