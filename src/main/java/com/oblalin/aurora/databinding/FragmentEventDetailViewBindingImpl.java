/*
 * Pushes thirty-three LiveData values of a PageViewModel into the event detail views. Most custom
 * text views get text, some layouts, text views and a button get visibility, and an
 * AdvancedWebView gets HTML. Each LiveData owns a local field id from 0 to 32 and the matching bit
 * 1 << id in mDirtyFlags; bit 33 marks a new model and bit 34 a full refresh. setPageDetaillayout,
 * invalidateAll and the change handlers only set bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock, re-reads and re-registers each LiveData whose mask is
 * hit, and then writes the views. The views found only by id are mapped but not written by this
 * class.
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

public class FragmentEventDetailViewBindingImpl extends FragmentEventDetailViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry ids but no binding tags fill slots 33 to 51 of the bindings array.
        // executeBindings writes none of them, and the constructor clears no tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.approveButton, 33);
        sViewsWithIds.put(R.id.rejectButton, 34);
        sViewsWithIds.put(R.id.mustReadTopDescription, 35);
        sViewsWithIds.put(R.id.addToCalenderTextView, 36);
        sViewsWithIds.put(R.id.eventLocationView, 37);
        sViewsWithIds.put(R.id.locationImageView, 38);
        sViewsWithIds.put(R.id.rsvpYesTextView, 39);
        sViewsWithIds.put(R.id.rsvpNoTextView, 40);
        sViewsWithIds.put(R.id.rsvp_question_toplayout, 41);
        sViewsWithIds.put(R.id.layoutTranslateView, 42);
        sViewsWithIds.put(R.id.imageGoogle, 43);
        sViewsWithIds.put(R.id.textTranslate, 44);
        sViewsWithIds.put(R.id.textTranslateButton, 45);
        sViewsWithIds.put(R.id.listOrganizersFrameLayout, 46);
        sViewsWithIds.put(R.id.showallTextViewOrganizers, 47);
        sViewsWithIds.put(R.id.listAttendingFrameLayout, 48);
        sViewsWithIds.put(R.id.showallTextViewAttanding, 49);
        sViewsWithIds.put(R.id.filesRecyclerView, 50);
        sViewsWithIds.put(R.id.relatedContentRecyclerview, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Text from approverejectTopTitle, local id 1. Its enclosing mboundView1 gets its visibility
     * from local id 0.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView2;
    /**
     * Text from approverejectTopdescription, local id 2, rewritten whenever bit 0x4 is pending.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView3;
    /**
     * Visibility from approveRejectlayout, local id 3; a missing value leaves it visible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Visibility from mustReadTopViewVisiblity, local id 4, bit 0x10.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Text from mustReadViewtTopmessage, local id 5, bit 0x20.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView6;
    /**
     * Text from titlebarsiteCategoryName, local id 6, bit 0x40.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView7;
    /**
     * Text from monthMonthObserver, local id 7, bit 0x80.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Bold_Event mboundView8;
    /**
     * Text from monthDateObserver, local id 8, bit 0x100.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Light_Event_Bottom mboundView9;
    /**
     * Text from titlebarContenttitle, local id 9, bit 0x200; the toolbar binding reads the same
     * getter.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView10;
    /**
     * Visibility from userLineVisiblity, local id 10, bit 0x400.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    /**
     * Text from titlebarUserName, local id 11, bit 0x800.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView12;
    /**
     * Text from eventTimeDateTimezone, local id 12, bit 0x1000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView13;
    /**
     * Text from eventLocation, local id 13, bit 0x2000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView14;
    /**
     * Visibility from rsvpLayout, local id 14, bit 0x4000.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Text from rsvpByDueDate, local id 15, bit 0x8000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView16;
    /**
     * Text from eventBecomeFullView, local id 16, bit 0x10000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView17;
    /**
     * Visibility from rsvpLayoutYesNo, local id 17, bit 0x20000.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Only visibility is bound, from mayBeVisiblity, local id 18; this class sets no text on it.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView19;
    /**
     * Text from rsvpQuestionText, local id 19, bit 0x80000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView20;
    /**
     * Text from rsvpAnswerText, local id 20, bit 0x100000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView21;
    /**
     * Text from attendingCapacityText, local id 21, bit 0x200000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView22;
    /**
     * Loads titlebarWebViewBody, local id 22, as HTML. Unlike the text views, it is left unchanged
     * when the value is null.
     */
    @NonNull
    private final com.oblalin.aurora.views.AdvancedWebView mboundView23;
    /**
     * Text from organizerHeadingTextView, local id 23, bit 0x800000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView24;
    /**
     * Text from attendingHeadingTextView, local id 24, bit 0x1000000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView25;
    /**
     * Text from topicsbarTopicsTextView, local id 25, bit 0x2000000.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView26;
    /**
     * Text from attachedfiletitlecount, local id 26, bit 0x4000000.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Only visibility is bound, from filesviewFilesize, local id 27; this class sets no text on
     * it.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold mboundView28;
    /**
     * Visibility from mustReadViewVisiblity, local id 28, bit 0x10000000.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * A Button whose visibility comes from mustReadViewBottomButtonlayout, local id 29; this class
     * attaches no listener to it.
     */
    @NonNull
    private final android.widget.Button mboundView30;
    /**
     * Bound twice: visibility from mustReadViewBottomReadedlayout (local id 30) and text from
     * mustReadViewmBottomReadOn (local id 31), each under its own bit.
     */
    @NonNull
    private final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mboundView31;
    /**
     * Visibility from relatedContentVisiblity, local id 32, whose bit 0x100000000 only fits
     * because the flags are a long.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentEventDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 slots in all: 0 to 32 are views found by binding tag, and 33 to 51 are the id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 33 is the count of observed LiveData, local ids 0 to 32. Slot 0, the root layout, is
        // handed to the superclass constructor.
        super(bindingComponent, root, 33
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each cast must match the view class at that tagged position in the layout, or
        // construction fails with ClassCastException.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[2];
        this.mboundView3 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[3];
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView6 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[6];
        this.mboundView7 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[7];
        this.mboundView8 = (com.oblalin.aurora.views.customtextview.CustomTextView_Bold_Event) bindings[8];
        this.mboundView9 = (com.oblalin.aurora.views.customtextview.CustomTextView_Light_Event_Bottom) bindings[9];
        this.mboundView10 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[10];
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView12 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[12];
        this.mboundView13 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[13];
        this.mboundView14 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[14];
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView16 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[16];
        this.mboundView17 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[17];
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView19 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[19];
        this.mboundView20 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[20];
        this.mboundView21 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[21];
        this.mboundView22 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[22];
        this.mboundView23 = (com.oblalin.aurora.views.AdvancedWebView) bindings[23];
        this.mboundView24 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[24];
        this.mboundView25 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[25];
        this.mboundView26 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[26];
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView28 = (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[28];
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView30 = (android.widget.Button) bindings[30];
        this.mboundView31 = (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[31];
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        // The tags were only needed by mapBindings; clearing them leaves every bound view's tag
        // free for other use.
        this.rLayoutComplete.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.mboundView10.setTag(null);
        this.mboundView11.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView13.setTag(null);
        this.mboundView14.setTag(null);
        this.mboundView15.setTag(null);
        this.mboundView16.setTag(null);
        this.mboundView17.setTag(null);
        this.mboundView18.setTag(null);
        this.mboundView19.setTag(null);
        this.mboundView20.setTag(null);
        this.mboundView21.setTag(null);
        this.mboundView22.setTag(null);
        this.mboundView23.setTag(null);
        this.mboundView24.setTag(null);
        this.mboundView25.setTag(null);
        this.mboundView26.setTag(null);
        this.mboundView27.setTag(null);
        this.mboundView28.setTag(null);
        this.mboundView29.setTag(null);
        this.mboundView30.setTag(null);
        this.mboundView31.setTag(null);
        this.mboundView32.setTag(null);
        // setRootTag links root to this binding, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 34 (0x400000000) on its own means full refresh. Every mask in
                // executeBindings includes it, so all 33 read blocks and all view writes run.
                mDirtyFlags = 0x400000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only pageDetaillayout is accepted; any other id returns false.
        if (BR.pageDetaillayout == variableId) {
            setPageDetaillayout((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageDetaillayout(@Nullable PageViewModel pageDetaillayout) {
        this.mPageDetaillayout = pageDetaillayout;
        synchronized(this) {
            // Bit 33 (0x200000000) marks a new model and, like bit 34, is in every mask. Every
            // LiveData is therefore re-read from the new model, and every observer slot is moved
            // off the old one.
            mDirtyFlags |= 0x200000000L;
        }
        // Notifies outer observers of the property, then schedules a rebind; the views are not
        // updated synchronously here.
        notifyPropertyChanged(BR.pageDetaillayout);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch case is the slot number that executeBindings passed to
        // updateLiveDataRegistration, 0 to 32, and each handler ORs in bit 1 << that number.
        // Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onApproverejectTopViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onApproverejectTopTitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onApproverejectTopdescriptionChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onApproveRejectlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onMustReadTopViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onMustReadViewtTopmessageChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onTitlebarsiteCategoryNameChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onMonthMonthObserverChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onMonthDateObserverChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onTitlebarContenttitleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onUserLineVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onTitlebarUserNameChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onEventTimeDateTimezoneChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onEventLocationChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onRsvpLayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onRsvpByDueDateChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onEventBecomeFullViewChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17 :
                return onRsvpLayoutYesNoChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18 :
                return onMayBeVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onRsvpQuestionTextChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 20 :
                return onRsvpAnswerTextChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21 :
                return onAttendingCapacityTextChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 22 :
                return onTitlebarWebViewBodyChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 23 :
                return onOrganizerHeadingTextViewChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 24 :
                return onAttendingHeadingTextViewChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 25 :
                return onTopicsbarTopicsTextViewChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 26 :
                return onAttachedfiletitlecountChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 27 :
                return onFilesviewFilesizeChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 28 :
                return onMustReadViewVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 29 :
                return onMustReadViewBottomButtonlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 30 :
                return onMustReadViewBottomReadedlayoutChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 31 :
                return onMustReadViewmBottomReadOnChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 32 :
                return onRelatedContentVisiblityChange((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 sets bit 0x1, which only mask 0x600000001 tests, so the next pass recomputes just
     * mboundView1's visibility. A fieldId other than BR._all returns false and does nothing.
     */
    private boolean onApproverejectTopViewVisiblityChange(androidx.lifecycle.MutableLiveData approverejectTopViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 sets bit 0x2, so the next pass re-reads the top title and resets mboundView2's
     * text only.
     */
    private boolean onApproverejectTopTitleChange(androidx.lifecycle.MutableLiveData approverejectTopTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 sets bit 0x4, which leads to re-reading the top description and rewriting
     * mboundView3.
     */
    private boolean onApproverejectTopdescriptionChange(androidx.lifecycle.MutableLiveData approverejectTopdescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 sets bit 0x8, which only affects mboundView4's visibility.
     */
    private boolean onApproveRejectlayoutChange(androidx.lifecycle.MutableLiveData approveRejectlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 sets bit 0x10, which only affects mboundView5's visibility.
     */
    private boolean onMustReadTopViewVisiblityChange(androidx.lifecycle.MutableLiveData mustReadTopViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 sets bit 0x20, which only affects mboundView6's text.
     */
    private boolean onMustReadViewtTopmessageChange(androidx.lifecycle.MutableLiveData mustReadViewtTopmessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 sets bit 0x40, which only affects mboundView7's text.
     */
    private boolean onTitlebarsiteCategoryNameChange(androidx.lifecycle.MutableLiveData titlebarsiteCategoryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 sets bit 0x80, which only affects mboundView8's text.
     */
    private boolean onMonthMonthObserverChange(androidx.lifecycle.MutableLiveData monthMonthObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 sets bit 0x100, which only affects mboundView9's text.
     */
    private boolean onMonthDateObserverChange(androidx.lifecycle.MutableLiveData monthDateObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 sets bit 0x200, which only affects mboundView10's text.
     */
    private boolean onTitlebarContenttitleChange(androidx.lifecycle.MutableLiveData titlebarContenttitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 sets bit 0x400, which only affects mboundView11's visibility.
     */
    private boolean onUserLineVisiblityChange(androidx.lifecycle.MutableLiveData userLineVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11 sets bit 0x800, which only affects mboundView12's text.
     */
    private boolean onTitlebarUserNameChange(androidx.lifecycle.MutableLiveData titlebarUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 sets bit 0x1000, which only affects mboundView13's text.
     */
    private boolean onEventTimeDateTimezoneChange(androidx.lifecycle.MutableLiveData eventTimeDateTimezone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13 sets bit 0x2000, which only affects mboundView14's text.
     */
    private boolean onEventLocationChange(androidx.lifecycle.MutableLiveData eventLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14 sets bit 0x4000, which only affects mboundView15's visibility.
     */
    private boolean onRsvpLayoutChange(androidx.lifecycle.MutableLiveData rsvpLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15 sets bit 0x8000, which only affects mboundView16's text.
     */
    private boolean onRsvpByDueDateChange(androidx.lifecycle.MutableLiveData rsvpByDueDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16 sets bit 0x10000, which only affects mboundView17's text.
     */
    private boolean onEventBecomeFullViewChange(androidx.lifecycle.MutableLiveData eventBecomeFullView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17 sets bit 0x20000, which only affects mboundView18's visibility.
     */
    private boolean onRsvpLayoutYesNoChange(androidx.lifecycle.MutableLiveData rsvpLayoutYesNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18 sets bit 0x40000, which only affects mboundView19's visibility.
     */
    private boolean onMayBeVisiblityChange(androidx.lifecycle.MutableLiveData mayBeVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19 sets bit 0x80000, which only affects mboundView20's text.
     */
    private boolean onRsvpQuestionTextChange(androidx.lifecycle.MutableLiveData rsvpQuestionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20 sets bit 0x100000, which only affects mboundView21's text.
     */
    private boolean onRsvpAnswerTextChange(androidx.lifecycle.MutableLiveData rsvpAnswerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21 sets bit 0x200000, which only affects mboundView22's text.
     */
    private boolean onAttendingCapacityTextChange(androidx.lifecycle.MutableLiveData attendingCapacityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22 sets bit 0x400000, which makes the next pass reload the web view if the new body
     * is non-null.
     */
    private boolean onTitlebarWebViewBodyChange(androidx.lifecycle.MutableLiveData titlebarWebViewBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23 sets bit 0x800000, which only affects mboundView24's text.
     */
    private boolean onOrganizerHeadingTextViewChange(androidx.lifecycle.MutableLiveData organizerHeadingTextView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24 sets bit 0x1000000, which only affects mboundView25's text.
     */
    private boolean onAttendingHeadingTextViewChange(androidx.lifecycle.MutableLiveData attendingHeadingTextView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25 sets bit 0x2000000, which only affects mboundView26's text.
     */
    private boolean onTopicsbarTopicsTextViewChange(androidx.lifecycle.MutableLiveData topicsbarTopicsTextView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26 sets bit 0x4000000, which only affects mboundView27's text.
     */
    private boolean onAttachedfiletitlecountChange(androidx.lifecycle.MutableLiveData attachedfiletitlecount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27 sets bit 0x8000000, which only affects mboundView28's visibility.
     */
    private boolean onFilesviewFilesizeChange(androidx.lifecycle.MutableLiveData filesviewFilesize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28 sets bit 0x10000000, which only affects mboundView29's visibility.
     */
    private boolean onMustReadViewVisiblityChange(androidx.lifecycle.MutableLiveData mustReadViewVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29 sets bit 0x20000000, which only affects the visibility of the mboundView30
     * button.
     */
    private boolean onMustReadViewBottomButtonlayoutChange(androidx.lifecycle.MutableLiveData mustReadViewBottomButtonlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30 sets bit 0x40000000, which changes mboundView31's visibility but leaves its text
     * alone.
     */
    private boolean onMustReadViewBottomReadedlayoutChange(androidx.lifecycle.MutableLiveData mustReadViewBottomReadedlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31 sets bit 0x80000000, which rewrites mboundView31's text but not its visibility.
     * As a long this value stays positive.
     */
    private boolean onMustReadViewmBottomReadOnChange(androidx.lifecycle.MutableLiveData mustReadViewmBottomReadOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 32 sets bit 0x100000000, past the int range. With bits 33 and 34 that makes 35 bits
     * in use of the 64 in the flag word.
     */
    private boolean onRelatedContentVisiblityChange(androidx.lifecycle.MutableLiveData relatedContentVisiblity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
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
            // Read-and-clear under the lock, so a change that arrives while views are being
            // written sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        // Held in a local, so every block in this pass reads from the same model even if the
        // setter runs again meanwhile.
        PageViewModel pageDetaillayout = mPageDetaillayout;

        java.lang.Object approverejectTopViewVisiblityValue = null;
        // Mask 0x600000001 = 0x400000000 (full refresh) | 0x200000000 (new model) | 0x1 (local id
        // 0 changed). Example: right after setPageDetaillayout the flags are 0x200000000, so this
        // block and all 32 others run.
        if ((dirtyFlags & 0x600000001L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopViewVisiblity()
                    approverejectTopViewVisiblity = pageDetaillayout.getApproverejectTopViewVisiblity();
                }
                // This runs even when the model or LiveData is null, and null removes the slot-0
                // observer, so a replaced model's LiveData stops causing rebinds. Observing only
                // works once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, approverejectTopViewVisiblity);
                if (approverejectTopViewVisiblity != null) {
                    approverejectTopViewVisiblityValue = approverejectTopViewVisiblity.getValue();
                }
        }
        java.lang.Object approverejectTopTitleValue = null;
        // Mask 0x600000002: full refresh, new model or bit 0x2 from local id 1.
        if ((dirtyFlags & 0x600000002L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopTitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopTitle()
                    approverejectTopTitle = pageDetaillayout.getApproverejectTopTitle();
                }
                updateLiveDataRegistration(1, approverejectTopTitle);
                if (approverejectTopTitle != null) {
                    approverejectTopTitleValue = approverejectTopTitle.getValue();
                }
        }
        java.lang.Object approverejectTopdescriptionValue = null;
        // Mask 0x600000004: full refresh, new model or bit 0x4 from local id 2.
        if ((dirtyFlags & 0x600000004L) != 0) {
                androidx.lifecycle.MutableLiveData approverejectTopdescription = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproverejectTopdescription()
                    approverejectTopdescription = pageDetaillayout.getApproverejectTopdescription();
                }
                updateLiveDataRegistration(2, approverejectTopdescription);
                if (approverejectTopdescription != null) {
                    approverejectTopdescriptionValue = approverejectTopdescription.getValue();
                }
        }
        java.lang.Object approveRejectlayoutValue = null;
        // Mask 0x600000008: full refresh, new model or bit 0x8 from local id 3.
        if ((dirtyFlags & 0x600000008L) != 0) {
                androidx.lifecycle.MutableLiveData approveRejectlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getApproveRejectlayout()
                    approveRejectlayout = pageDetaillayout.getApproveRejectlayout();
                }
                updateLiveDataRegistration(3, approveRejectlayout);
                if (approveRejectlayout != null) {
                    approveRejectlayoutValue = approveRejectlayout.getValue();
                }
        }
        java.lang.Object mustReadTopViewVisiblityValue = null;
        // Mask 0x600000010: full refresh, new model or bit 0x10 from local id 4.
        if ((dirtyFlags & 0x600000010L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadTopViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadTopViewVisiblity()
                    mustReadTopViewVisiblity = pageDetaillayout.getMustReadTopViewVisiblity();
                }
                updateLiveDataRegistration(4, mustReadTopViewVisiblity);
                if (mustReadTopViewVisiblity != null) {
                    mustReadTopViewVisiblityValue = mustReadTopViewVisiblity.getValue();
                }
        }
        java.lang.Object mustReadViewtTopmessageValue = null;
        // Mask 0x600000020: full refresh, new model or bit 0x20 from local id 5.
        if ((dirtyFlags & 0x600000020L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewtTopmessage = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewtTopmessage()
                    mustReadViewtTopmessage = pageDetaillayout.getMustReadViewtTopmessage();
                }
                updateLiveDataRegistration(5, mustReadViewtTopmessage);
                if (mustReadViewtTopmessage != null) {
                    mustReadViewtTopmessageValue = mustReadViewtTopmessage.getValue();
                }
        }
        java.lang.Object titlebarsiteCategoryNameValue = null;
        // Mask 0x600000040: full refresh, new model or bit 0x40 from local id 6.
        if ((dirtyFlags & 0x600000040L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarsiteCategoryName = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarsiteCategoryName()
                    titlebarsiteCategoryName = pageDetaillayout.getTitlebarsiteCategoryName();
                }
                updateLiveDataRegistration(6, titlebarsiteCategoryName);
                if (titlebarsiteCategoryName != null) {
                    titlebarsiteCategoryNameValue = titlebarsiteCategoryName.getValue();
                }
        }
        java.lang.Object monthMonthObserverValue = null;
        // Mask 0x600000080: full refresh, new model or bit 0x80 from local id 7.
        if ((dirtyFlags & 0x600000080L) != 0) {
                androidx.lifecycle.MutableLiveData monthMonthObserver = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMonthMonthObserver()
                    monthMonthObserver = pageDetaillayout.getMonthMonthObserver();
                }
                updateLiveDataRegistration(7, monthMonthObserver);
                if (monthMonthObserver != null) {
                    monthMonthObserverValue = monthMonthObserver.getValue();
                }
        }
        java.lang.Object monthDateObserverValue = null;
        // Mask 0x600000100: full refresh, new model or bit 0x100 from local id 8.
        if ((dirtyFlags & 0x600000100L) != 0) {
                androidx.lifecycle.MutableLiveData monthDateObserver = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMonthDateObserver()
                    monthDateObserver = pageDetaillayout.getMonthDateObserver();
                }
                updateLiveDataRegistration(8, monthDateObserver);
                if (monthDateObserver != null) {
                    monthDateObserverValue = monthDateObserver.getValue();
                }
        }
        java.lang.Object titlebarContenttitleValue = null;
        // Mask 0x600000200: full refresh, new model or bit 0x200 from local id 9.
        if ((dirtyFlags & 0x600000200L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarContenttitle = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarContenttitle()
                    titlebarContenttitle = pageDetaillayout.getTitlebarContenttitle();
                }
                updateLiveDataRegistration(9, titlebarContenttitle);
                if (titlebarContenttitle != null) {
                    titlebarContenttitleValue = titlebarContenttitle.getValue();
                }
        }
        java.lang.Object userLineVisiblityValue = null;
        // Mask 0x600000400: full refresh, new model or bit 0x400 from local id 10.
        if ((dirtyFlags & 0x600000400L) != 0) {
                androidx.lifecycle.MutableLiveData userLineVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getUserLineVisiblity()
                    userLineVisiblity = pageDetaillayout.getUserLineVisiblity();
                }
                updateLiveDataRegistration(10, userLineVisiblity);
                if (userLineVisiblity != null) {
                    userLineVisiblityValue = userLineVisiblity.getValue();
                }
        }
        java.lang.Object titlebarUserNameValue = null;
        // Mask 0x600000800: full refresh, new model or bit 0x800 from local id 11.
        if ((dirtyFlags & 0x600000800L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarUserName = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarUserName()
                    titlebarUserName = pageDetaillayout.getTitlebarUserName();
                }
                updateLiveDataRegistration(11, titlebarUserName);
                if (titlebarUserName != null) {
                    titlebarUserNameValue = titlebarUserName.getValue();
                }
        }
        java.lang.Object eventTimeDateTimezoneValue = null;
        // Mask 0x600001000: full refresh, new model or bit 0x1000 from local id 12.
        if ((dirtyFlags & 0x600001000L) != 0) {
                androidx.lifecycle.MutableLiveData eventTimeDateTimezone = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getEventTimeDateTimezone()
                    eventTimeDateTimezone = pageDetaillayout.getEventTimeDateTimezone();
                }
                updateLiveDataRegistration(12, eventTimeDateTimezone);
                if (eventTimeDateTimezone != null) {
                    eventTimeDateTimezoneValue = eventTimeDateTimezone.getValue();
                }
        }
        java.lang.Object eventLocationValue = null;
        // Mask 0x600002000: full refresh, new model or bit 0x2000 from local id 13.
        if ((dirtyFlags & 0x600002000L) != 0) {
                androidx.lifecycle.MutableLiveData eventLocation = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getEventLocation()
                    eventLocation = pageDetaillayout.getEventLocation();
                }
                updateLiveDataRegistration(13, eventLocation);
                if (eventLocation != null) {
                    eventLocationValue = eventLocation.getValue();
                }
        }
        java.lang.Object rsvpLayoutValue = null;
        // Mask 0x600004000: full refresh, new model or bit 0x4000 from local id 14.
        if ((dirtyFlags & 0x600004000L) != 0) {
                androidx.lifecycle.MutableLiveData rsvpLayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRsvpLayout()
                    rsvpLayout = pageDetaillayout.getRsvpLayout();
                }
                updateLiveDataRegistration(14, rsvpLayout);
                if (rsvpLayout != null) {
                    rsvpLayoutValue = rsvpLayout.getValue();
                }
        }
        java.lang.Object rsvpByDueDateValue = null;
        // Mask 0x600008000: full refresh, new model or bit 0x8000 from local id 15.
        if ((dirtyFlags & 0x600008000L) != 0) {
                androidx.lifecycle.MutableLiveData rsvpByDueDate = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRsvpByDueDate()
                    rsvpByDueDate = pageDetaillayout.getRsvpByDueDate();
                }
                updateLiveDataRegistration(15, rsvpByDueDate);
                if (rsvpByDueDate != null) {
                    rsvpByDueDateValue = rsvpByDueDate.getValue();
                }
        }
        java.lang.Object eventBecomeFullViewValue = null;
        // Mask 0x600010000: full refresh, new model or bit 0x10000 from local id 16.
        if ((dirtyFlags & 0x600010000L) != 0) {
                androidx.lifecycle.MutableLiveData eventBecomeFullView = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getEventBecomeFullView()
                    eventBecomeFullView = pageDetaillayout.getEventBecomeFullView();
                }
                updateLiveDataRegistration(16, eventBecomeFullView);
                if (eventBecomeFullView != null) {
                    eventBecomeFullViewValue = eventBecomeFullView.getValue();
                }
        }
        java.lang.Object rsvpLayoutYesNoValue = null;
        // Mask 0x600020000: full refresh, new model or bit 0x20000 from local id 17.
        if ((dirtyFlags & 0x600020000L) != 0) {
                androidx.lifecycle.MutableLiveData rsvpLayoutYesNo = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRsvpLayoutYesNo()
                    rsvpLayoutYesNo = pageDetaillayout.getRsvpLayoutYesNo();
                }
                updateLiveDataRegistration(17, rsvpLayoutYesNo);
                if (rsvpLayoutYesNo != null) {
                    rsvpLayoutYesNoValue = rsvpLayoutYesNo.getValue();
                }
        }
        java.lang.Object mayBeVisiblityValue = null;
        // Mask 0x600040000: full refresh, new model or bit 0x40000 from local id 18.
        if ((dirtyFlags & 0x600040000L) != 0) {
                androidx.lifecycle.MutableLiveData mayBeVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMayBeVisiblity()
                    mayBeVisiblity = pageDetaillayout.getMayBeVisiblity();
                }
                updateLiveDataRegistration(18, mayBeVisiblity);
                if (mayBeVisiblity != null) {
                    mayBeVisiblityValue = mayBeVisiblity.getValue();
                }
        }
        java.lang.Object rsvpQuestionTextValue = null;
        // Mask 0x600080000: full refresh, new model or bit 0x80000 from local id 19.
        if ((dirtyFlags & 0x600080000L) != 0) {
                androidx.lifecycle.MutableLiveData rsvpQuestionText = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRsvpQuestionText()
                    rsvpQuestionText = pageDetaillayout.getRsvpQuestionText();
                }
                updateLiveDataRegistration(19, rsvpQuestionText);
                if (rsvpQuestionText != null) {
                    rsvpQuestionTextValue = rsvpQuestionText.getValue();
                }
        }
        java.lang.Object rsvpAnswerTextValue = null;
        // Mask 0x600100000: full refresh, new model or bit 0x100000 from local id 20.
        if ((dirtyFlags & 0x600100000L) != 0) {
                androidx.lifecycle.MutableLiveData rsvpAnswerText = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRsvpAnswerText()
                    rsvpAnswerText = pageDetaillayout.getRsvpAnswerText();
                }
                updateLiveDataRegistration(20, rsvpAnswerText);
                if (rsvpAnswerText != null) {
                    rsvpAnswerTextValue = rsvpAnswerText.getValue();
                }
        }
        java.lang.Object attendingCapacityTextValue = null;
        // Mask 0x600200000: full refresh, new model or bit 0x200000 from local id 21.
        if ((dirtyFlags & 0x600200000L) != 0) {
                androidx.lifecycle.MutableLiveData attendingCapacityText = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getAttendingCapacityText()
                    attendingCapacityText = pageDetaillayout.getAttendingCapacityText();
                }
                updateLiveDataRegistration(21, attendingCapacityText);
                if (attendingCapacityText != null) {
                    attendingCapacityTextValue = attendingCapacityText.getValue();
                }
        }
        java.lang.Object titlebarWebViewBodyValue = null;
        // Mask 0x600400000: full refresh, new model or bit 0x400000 from local id 22, the web
        // body.
        if ((dirtyFlags & 0x600400000L) != 0) {
                androidx.lifecycle.MutableLiveData titlebarWebViewBody = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTitlebarWebViewBody()
                    titlebarWebViewBody = pageDetaillayout.getTitlebarWebViewBody();
                }
                updateLiveDataRegistration(22, titlebarWebViewBody);
                if (titlebarWebViewBody != null) {
                    titlebarWebViewBodyValue = titlebarWebViewBody.getValue();
                }
        }
        java.lang.Object organizerHeadingTextViewValue = null;
        // Mask 0x600800000: full refresh, new model or bit 0x800000 from local id 23.
        if ((dirtyFlags & 0x600800000L) != 0) {
                androidx.lifecycle.MutableLiveData organizerHeadingTextView = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getOrganizerHeadingTextView()
                    organizerHeadingTextView = pageDetaillayout.getOrganizerHeadingTextView();
                }
                updateLiveDataRegistration(23, organizerHeadingTextView);
                if (organizerHeadingTextView != null) {
                    organizerHeadingTextViewValue = organizerHeadingTextView.getValue();
                }
        }
        java.lang.Object attendingHeadingTextViewValue = null;
        // Mask 0x601000000: full refresh, new model or bit 0x1000000 from local id 24.
        if ((dirtyFlags & 0x601000000L) != 0) {
                androidx.lifecycle.MutableLiveData attendingHeadingTextView = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getAttendingHeadingTextView()
                    attendingHeadingTextView = pageDetaillayout.getAttendingHeadingTextView();
                }
                updateLiveDataRegistration(24, attendingHeadingTextView);
                if (attendingHeadingTextView != null) {
                    attendingHeadingTextViewValue = attendingHeadingTextView.getValue();
                }
        }
        java.lang.Object topicsbarTopicsTextViewValue = null;
        // Mask 0x602000000: full refresh, new model or bit 0x2000000 from local id 25.
        if ((dirtyFlags & 0x602000000L) != 0) {
                androidx.lifecycle.MutableLiveData topicsbarTopicsTextView = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getTopicsbarTopicsTextView()
                    topicsbarTopicsTextView = pageDetaillayout.getTopicsbarTopicsTextView();
                }
                updateLiveDataRegistration(25, topicsbarTopicsTextView);
                if (topicsbarTopicsTextView != null) {
                    topicsbarTopicsTextViewValue = topicsbarTopicsTextView.getValue();
                }
        }
        java.lang.Object attachedfiletitlecountValue = null;
        // Mask 0x604000000: full refresh, new model or bit 0x4000000 from local id 26.
        if ((dirtyFlags & 0x604000000L) != 0) {
                androidx.lifecycle.MutableLiveData attachedfiletitlecount = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getAttachedfiletitlecount()
                    attachedfiletitlecount = pageDetaillayout.getAttachedfiletitlecount();
                }
                updateLiveDataRegistration(26, attachedfiletitlecount);
                if (attachedfiletitlecount != null) {
                    attachedfiletitlecountValue = attachedfiletitlecount.getValue();
                }
        }
        java.lang.Object filesviewFilesizeValue = null;
        // Mask 0x608000000: full refresh, new model or bit 0x8000000 from local id 27.
        if ((dirtyFlags & 0x608000000L) != 0) {
                androidx.lifecycle.MutableLiveData filesviewFilesize = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getFilesviewFilesize()
                    filesviewFilesize = pageDetaillayout.getFilesviewFilesize();
                }
                updateLiveDataRegistration(27, filesviewFilesize);
                if (filesviewFilesize != null) {
                    filesviewFilesizeValue = filesviewFilesize.getValue();
                }
        }
        java.lang.Object mustReadViewVisiblityValue = null;
        // Mask 0x610000000: full refresh, new model or bit 0x10000000 from local id 28.
        if ((dirtyFlags & 0x610000000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewVisiblity()
                    mustReadViewVisiblity = pageDetaillayout.getMustReadViewVisiblity();
                }
                updateLiveDataRegistration(28, mustReadViewVisiblity);
                if (mustReadViewVisiblity != null) {
                    mustReadViewVisiblityValue = mustReadViewVisiblity.getValue();
                }
        }
        java.lang.Object mustReadViewBottomButtonlayoutValue = null;
        // Mask 0x620000000: full refresh, new model or bit 0x20000000 from local id 29.
        if ((dirtyFlags & 0x620000000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewBottomButtonlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewBottomButtonlayout()
                    mustReadViewBottomButtonlayout = pageDetaillayout.getMustReadViewBottomButtonlayout();
                }
                updateLiveDataRegistration(29, mustReadViewBottomButtonlayout);
                if (mustReadViewBottomButtonlayout != null) {
                    mustReadViewBottomButtonlayoutValue = mustReadViewBottomButtonlayout.getValue();
                }
        }
        java.lang.Object mustReadViewBottomReadedlayoutValue = null;
        // Mask 0x640000000: full refresh, new model or bit 0x40000000 from local id 30.
        if ((dirtyFlags & 0x640000000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewBottomReadedlayout = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewBottomReadedlayout()
                    mustReadViewBottomReadedlayout = pageDetaillayout.getMustReadViewBottomReadedlayout();
                }
                updateLiveDataRegistration(30, mustReadViewBottomReadedlayout);
                if (mustReadViewBottomReadedlayout != null) {
                    mustReadViewBottomReadedlayoutValue = mustReadViewBottomReadedlayout.getValue();
                }
        }
        java.lang.Object mustReadViewmBottomReadOnValue = null;
        // Mask 0x680000000: full refresh, new model or bit 0x80000000 from local id 31.
        if ((dirtyFlags & 0x680000000L) != 0) {
                androidx.lifecycle.MutableLiveData mustReadViewmBottomReadOn = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getMustReadViewmBottomReadOn()
                    mustReadViewmBottomReadOn = pageDetaillayout.getMustReadViewmBottomReadOn();
                }
                updateLiveDataRegistration(31, mustReadViewmBottomReadOn);
                if (mustReadViewmBottomReadOn != null) {
                    mustReadViewmBottomReadOnValue = mustReadViewmBottomReadOn.getValue();
                }
        }
        java.lang.Object relatedContentVisiblityValue = null;
        // Mask 0x700000000 = 0x400000000 | 0x200000000 | 0x100000000, the last local id, 32.
        if ((dirtyFlags & 0x700000000L) != 0) {
                androidx.lifecycle.MutableLiveData relatedContentVisiblity = null;
                if (pageDetaillayout != null) {
                    // read pageDetaillayout.getRelatedContentVisiblity()
                    relatedContentVisiblity = pageDetaillayout.getRelatedContentVisiblity();
                }
                updateLiveDataRegistration(32, relatedContentVisiblity);
                if (relatedContentVisiblity != null) {
                    relatedContentVisiblityValue = relatedContentVisiblity.getValue();
                }
        }
        // Each write below tests the same mask as its read block above, so a view is only written
        // with a value read in this pass.
        if ((dirtyFlags & 0x600000001L) != 0) {
            // safeUnbox maps null (no model, no LiveData or no value yet) to 0, which is
            // View.VISIBLE. A non-Integer value throws ClassCastException.
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) approverejectTopViewVisiblityValue));
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            // The LiveData must hold a CharSequence or null; null goes to the adapter unchanged,
            // and any other type throws ClassCastException.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (java.lang.CharSequence) approverejectTopTitleValue);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.CharSequence) approverejectTopdescriptionValue);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            // Same unboxing rule: with no approveRejectlayout value, mboundView4 is shown.
            this.mboundView4.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) approveRejectlayoutValue));
        }
        if ((dirtyFlags & 0x600000010L) != 0) {
            // With no mustReadTopViewVisiblity value, mboundView5 is shown.
            this.mboundView5.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadTopViewVisiblityValue));
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, (java.lang.CharSequence) mustReadViewtTopmessageValue);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            // The category name must be a CharSequence, like every text value here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, (java.lang.CharSequence) titlebarsiteCategoryNameValue);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {
            // Month and date feed two separate views under separate bits, so a change to one
            // leaves the other untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, (java.lang.CharSequence) monthMonthObserverValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, (java.lang.CharSequence) monthDateObserverValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, (java.lang.CharSequence) titlebarContenttitleValue);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {
            // With no userLineVisiblity value, mboundView11 is shown.
            this.mboundView11.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) userLineVisiblityValue));
        }
        if ((dirtyFlags & 0x600000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, (java.lang.CharSequence) titlebarUserNameValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, (java.lang.CharSequence) eventTimeDateTimezoneValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, (java.lang.CharSequence) eventLocationValue);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            // With no rsvpLayout value, mboundView15 is shown.
            this.mboundView15.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) rsvpLayoutValue));
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, (java.lang.CharSequence) rsvpByDueDateValue);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, (java.lang.CharSequence) eventBecomeFullViewValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            // With no rsvpLayoutYesNo value, mboundView18 is shown.
            this.mboundView18.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) rsvpLayoutYesNoValue));
        }
        if ((dirtyFlags & 0x600040000L) != 0) {
            // Changes only mboundView19's visibility, never its text.
            this.mboundView19.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mayBeVisiblityValue));
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, (java.lang.CharSequence) rsvpQuestionTextValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, (java.lang.CharSequence) rsvpAnswerTextValue);
        }
        if ((dirtyFlags & 0x600200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, (java.lang.CharSequence) attendingCapacityTextValue);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            // A null body skips the load, so the web view keeps what it last showed, even after a
            // new model with no body arrives.
            if (titlebarWebViewBodyValue != null) {
                // getBaseUrl() is used both as the base URL, against which relative links in the
                // page resolve, and as the history URL. The body is first passed with that same
                // URL through MyUtility.getWebviewContentToLoad, and the cast needs a String
                // value.
                this.mboundView23.loadDataWithBaseURL(com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl(), com.oblalin.aurora.utils.MyUtility.getWebviewContentToLoad((java.lang.String) titlebarWebViewBodyValue, com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl()), "text/html", "utf-8", com.oblalin.aurora.utils.manager.SharedPreferencesManager.getBaseUrl());
            }
        }
        if ((dirtyFlags & 0x600800000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, (java.lang.CharSequence) organizerHeadingTextViewValue);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, (java.lang.CharSequence) attendingHeadingTextViewValue);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, (java.lang.CharSequence) topicsbarTopicsTextViewValue);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, (java.lang.CharSequence) attachedfiletitlecountValue);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            // Visibility only; a missing filesviewFilesize value shows mboundView28.
            this.mboundView28.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) filesviewFilesizeValue));
        }
        if ((dirtyFlags & 0x610000000L) != 0) {
            // With no mustReadViewVisiblity value, mboundView29 is shown.
            this.mboundView29.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewVisiblityValue));
        }
        if ((dirtyFlags & 0x620000000L) != 0) {
            // Sets the button's visibility; with no value the button is shown.
            this.mboundView30.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewBottomButtonlayoutValue));
        }
        if ((dirtyFlags & 0x640000000L) != 0) {
            // Visibility of mboundView31; when both bits are pending it runs before the text write
            // below, and the two values are independent.
            this.mboundView31.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) mustReadViewBottomReadedlayoutValue));
        }
        if ((dirtyFlags & 0x680000000L) != 0) {
            // Text of the same mboundView31, driven by local id 31, not id 30.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, (java.lang.CharSequence) mustReadViewmBottomReadOnValue);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {
            // The last write; with no relatedContentVisiblity value, mboundView32 is shown.
            this.mboundView32.setVisibility(ViewDataBinding.safeUnbox((java.lang.Integer) relatedContentVisiblityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
