/*
 * Binds the sw600dp variant of the content adapter row layout, which has all 22 identified views.
 * A 22-entry id table plus the root fill a 23-slot array, and the constructor hands every slot to
 * the base class, so none of its fields is left null here. There are no variables or observed
 * fields. invalidateAll sets a dirty flag and requests a rebind, and executeBindings only clears
 * that flag again.
 */
package com.oblalin.aurora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;

public class ContentAdapterLayoutNewdesignBindingSw600dpImpl extends ContentAdapterLayoutNewdesignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 match the default variant, and from 14 the numbering differs. The event group
     * takes slots 14 to 20, the description slot 21 and textViewDate slot 22. The 22 entries plus
     * the root at slot 0 give the 23 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rLayoutOthers, 1);
        sViewsWithIds.put(R.id.frameimageTitleMain, 2);
        sViewsWithIds.put(R.id.frameimagePlaceHolder, 3);
        sViewsWithIds.put(R.id.imageviewPlaceHolder, 4);
        sViewsWithIds.put(R.id.imageTitleMain, 5);
        sViewsWithIds.put(R.id.dateLayout, 6);
        sViewsWithIds.put(R.id.monthMonth, 7);
        sViewsWithIds.put(R.id.monthDate, 8);
        sViewsWithIds.put(R.id.buttonContentType, 9);
        sViewsWithIds.put(R.id.buttonMustread, 10);
        sViewsWithIds.put(R.id.rLayoutFavorite, 11);
        sViewsWithIds.put(R.id.imageViewFavourite, 12);
        sViewsWithIds.put(R.id.textViewContentTitle, 13);
        sViewsWithIds.put(R.id.eventTimeDateUI, 14);
        sViewsWithIds.put(R.id.eventDateFromToParent, 15);
        sViewsWithIds.put(R.id.fromToDatePlaceholder, 16);
        sViewsWithIds.put(R.id.eventFromToDate, 17);
        sViewsWithIds.put(R.id.eventTimeFromToParent, 18);
        sViewsWithIds.put(R.id.fromToTimePlaceholder, 19);
        sViewsWithIds.put(R.id.eventFromToTime, 20);
        sViewsWithIds.put(R.id.textViewDescription, 21);
        sViewsWithIds.put(R.id.textViewDate, 22);
    }

    public ContentAdapterLayoutNewdesignBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentAdapterLayoutNewdesignBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares for that id; a mismatch throws
        // ClassCastException during construction. Arguments follow the base class field order, so
        // the event parent layout (slot 15) comes fourth.
        super(bindingComponent, root, 0
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[17]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Light_Event_Bottom) bindings[8]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Bold_Event) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[13]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[22]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[21]
            );
        // lmainLayout is slot 0, the root view, whose tag is cleared here.
        this.lmainLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
