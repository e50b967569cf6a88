/*
 * Binds a help-and-feedback screen to a HelpFeedbackViewModel and keeps the two in step. Five
 * LiveData values from the view model drive the description text, the participation switch, the
 * progress bar's visibility, whether the submit button is enabled and the spinner hint's
 * visibility. Typing in the description writes back into the view model, and a submit click calls
 * feedbackSubmit. Each change only sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under a lock, re-registers observers and
 * refreshes only the views whose bits are set.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.R;

/**
 * Implements the click Listener interface so that the single submit callback built in the
 * constructor, with source id 1, arrives at _internalCallbackOnClick.
 */
public class HelpFeedbackActivityBindingImpl extends HelpFeedbackActivityBinding implements com.oblalin.aurora.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null sIncludes means this layout has no included layouts to map.
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 1 to 5 are missing
        // here; those views are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rLayoutOffline, 6);
        sViewsWithIds.put(R.id.textViewOfflineText, 7);
        sViewsWithIds.put(R.id.imageViewOfflineImage, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(com.oblalin.aurora.R.id.top_bar_layoutsection1, 10);
        sViewsWithIds.put(R.id.backbutton_action, 11);
        sViewsWithIds.put(R.id.textviewHeader, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(com.oblalin.aurora.R.id.layout_feedback, 14);
        sViewsWithIds.put(com.oblalin.aurora.R.id.headerHelpFeedback, 15);
        sViewsWithIds.put(com.oblalin.aurora.R.id.txtDescription, 16);
        sViewsWithIds.put(R.id.helpOption, 17);
        sViewsWithIds.put(R.id.snackbarTextView, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener edDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        // Once executeBindings installs it as a text watcher, this runs on each text change of
        // edDescription and copies the text into the description LiveData. The edit is dropped
        // when either the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            String viewModelDescription = TextViewBindingAdapter.getTextString(edDescription);
            // The field is read once into a local, so a concurrent setHelpFeedbackViewModel cannot
            // swap the model between the null check and the write.
            com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel viewModel = mHelpFeedbackViewModel;
            boolean viewModelGetDescriptionLiveDataNotNull = false;
            boolean viewModelNotNull = false;
            // viewModel != null
            viewModelNotNull = (viewModel) != (null);
            MutableLiveData<java.lang.String> viewModelGetDescriptionLiveData = null;
            if (viewModelNotNull) {
                // viewModel.getDescriptionLiveData()
                viewModelGetDescriptionLiveData = viewModel.getDescriptionLiveData();


                // viewModel.getDescriptionLiveData() != null
                viewModelGetDescriptionLiveDataNotNull = (viewModelGetDescriptionLiveData) != (null);
                if (viewModelGetDescriptionLiveDataNotNull) {
                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because the text watcher fires there. The write then comes back through
                    // onFieldChange slot 1 as dirty bit 0x2.
                    viewModelGetDescriptionLiveData.setValue((viewModelDescription));
                }
            }
        }
    };

    public HelpFeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into 19 slots, numbered 0 to 18, which matches
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HelpFeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        // Each bindings index is cast to the type the superclass constructor expects in that
        // position, so a layout change that moves a view must keep these in step.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Switch) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.oblalin.aurora.views.CustomScrollView) bindings[13]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[18]
            , (android.widget.Button) bindings[4]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[1]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Semibold) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.oblalin.aurora.views.customtextview.CustomTextView_Regular) bindings[16]
            );
        // Clears the plain tags on the views located by tag, leaving those tags free for other
        // use.
        this.edDescription.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.participantSwitch.setTag(null);
        this.progressBar.setTag(null);
        this.submit.setTag(null);
        this.textSpinnerHint.setTag(null);
        // Stores this binding on the root under a keyed tag, so it can be looked up again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.oblalin.aurora.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x40 so that the first pass installs the listeners and reads every value.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40. Every group mask in executeBindings includes 0x40, so
     * the next pass re-reads all five LiveData values and reinstalls the text watcher and click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The constructor's invalidateAll replaces the
     * all-ones starting value with 0x40.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 25 is accepted. Any other id leaves the binding unchanged and returns
     * false, so the caller can tell the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setHelpFeedbackViewModel((com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which every group mask includes, so all five LiveData are read again from the
     * new model and each observer slot moves to them. A null model clears each slot and applies
     * the defaults false and 0.
     */
    @Override
    public void setHelpFeedbackViewModel(@Nullable com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel HelpFeedbackViewModel) {
        this.mHelpFeedbackViewModel = HelpFeedbackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 25 changed before the rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered in a slot emits, and localFieldId is that slot. Returning
     * true makes the base class schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHelpFeedbackViewModelIsSendEnabled((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHelpFeedbackViewModelDescriptionLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHelpFeedbackViewModelIsFeedbackOptionVisible((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeHelpFeedbackViewModelLikeToParticipate((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHelpFeedbackViewModelIsProgessShowing((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1. Only fieldId 0, a change of the whole value, marks it dirty. For
     * example, isSendEnabled emitting sets 0x1, so only the 0x61 group re-runs and refreshes
     * submit's enabled state.
     */
    private boolean onChangeHelpFeedbackViewModelIsSendEnabled(MediatorLiveData<java.lang.Boolean> HelpFeedbackViewModelIsSendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which drives the 0x62 group for the description text.
     */
    private boolean onChangeHelpFeedbackViewModelDescriptionLiveData(MutableLiveData<java.lang.String> HelpFeedbackViewModelDescriptionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which drives the 0x64 group for the spinner hint's visibility.
     */
    private boolean onChangeHelpFeedbackViewModelIsFeedbackOptionVisible(MediatorLiveData<java.lang.Integer> HelpFeedbackViewModelIsFeedbackOptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which drives the 0x68 group for the participation switch.
     */
    private boolean onChangeHelpFeedbackViewModelLikeToParticipate(MutableLiveData<java.lang.Boolean> HelpFeedbackViewModelLikeToParticipate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which drives the 0x70 group for the progress bar's visibility.
     */
    private boolean onChangeHelpFeedbackViewModelIsProgessShowing(MutableLiveData<java.lang.Integer> HelpFeedbackViewModelIsProgessShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives during this pass sets
     * fresh bits and triggers another pass instead of being lost. For example, dirtyFlags 0x8 runs
     * only the 0x68 blocks: the switch is re-read and set, and the other views stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean helpFeedbackViewModelLikeToParticipateGetValueJavaLangObjectNull = false;
        int helpFeedbackViewModelIsFeedbackOptionVisibilityJavaLangObjectNullGetValueUnboxIsFeedbackOptionVisibilityValue = 0;
        LiveData<java.lang.Boolean> helpFeedbackViewModelIsSendEnabled = null;
        java.lang.Boolean helpFeedbackViewModelLikeToParticipateGetValue = null;
        int helpFeedbackViewModelIsProgessShowingJavaLangObjectNullGetValueUnboxIsProgessShowingValue = 0;
        java.lang.Integer helpFeedbackViewModelIsFeedbackOptionVisibilityValue = null;
        boolean helpFeedbackViewModelIsSendEnableJavaLangObjectNullGetValueUnboxIsSendEnabledValue = false;
        MutableLiveData<java.lang.Boolean> helpFeedbackViewModelLikeToParticipate = null;
        java.lang.String helpFeedbackViewModelDescriptionLiveGetValue = null;
        LiveData<java.lang.Integer> helpFeedbackViewModelIsFeedbackOptionVisibility = null;
        com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel helpFeedbackViewModel = mHelpFeedbackViewModel;
        MutableLiveData<java.lang.String> helpFeedbackViewModelDescriptionLive = null;
        java.lang.Boolean helpFeedbackViewModelIsSendEnabledGetValue = null;
        MutableLiveData<java.lang.Integer> helpFeedbackViewModelIsProgessShowing = null;
        java.lang.Integer helpFeedbackViewModelIsProgessShowingValue = null;

        // 0x7f covers all seven bits, so this is true whenever anything at all needs updating.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each group re-runs when its own bit, the new-model bit 0x20 or the full-refresh bit
            // 0x40 is set.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (helpFeedbackViewModel != null) {
                        // read HelpFeedbackViewModel.isSendEnabled()
                        helpFeedbackViewModelIsSendEnabled = helpFeedbackViewModel.isSendEnabled();
                    }
                    // The registration must come before the value is read, so that later emits
                    // reach onFieldChange. Passing null removes the observer in slot 0, and
                    // LiveData is only observed once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, helpFeedbackViewModelIsSendEnabled);


                    if (helpFeedbackViewModelIsSendEnabled != null) {
                        // read HelpFeedbackViewModel.isSendEnabled().getValue()
                        helpFeedbackViewModelIsSendEnabledGetValue = helpFeedbackViewModelIsSendEnabled.getValue();
                    }


                    // unbox HelpFeedbackViewModel.isSendEnabled().getValue(), null as false
                    helpFeedbackViewModelIsSendEnableJavaLangObjectNullGetValueUnboxIsSendEnabledValue = ViewDataBinding.safeUnbox(helpFeedbackViewModelIsSendEnabledGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (helpFeedbackViewModel != null) {
                        // read HelpFeedbackViewModel.getDescriptionLiveData()
                        helpFeedbackViewModelDescriptionLive = helpFeedbackViewModel.getDescriptionLiveData();
                    }
                    // Keeps slot 1 on the current description LiveData so that edits and outside
                    // changes both come back as bit 0x2.
                    updateLiveDataRegistration(1, helpFeedbackViewModelDescriptionLive);


                    if (helpFeedbackViewModelDescriptionLive != null) {
                        // read HelpFeedbackViewModel.getDescriptionLiveData().getValue()
                        helpFeedbackViewModelDescriptionLiveGetValue = helpFeedbackViewModelDescriptionLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (helpFeedbackViewModel != null) {
                        // read HelpFeedbackViewModel.isFeedbackOptionVisible()
                        helpFeedbackViewModelIsFeedbackOptionVisibility = helpFeedbackViewModel.isFeedbackOptionVisible();
                    }
                    // A null LiveData or value unboxes to 0, which equals View.VISIBLE, so the
                    // spinner hint stays shown when nothing is provided.
                    updateLiveDataRegistration(2, helpFeedbackViewModelIsFeedbackOptionVisibility);


                    if (helpFeedbackViewModelIsFeedbackOptionVisibility != null) {
                        // read HelpFeedbackViewModel.isFeedbackOptionVisible().getValue()
                        helpFeedbackViewModelIsFeedbackOptionVisibilityValue = helpFeedbackViewModelIsFeedbackOptionVisibility.getValue();
                    }


                    // unbox HelpFeedbackViewModel.isFeedbackOptionVisible().getValue(), null as 0
                    helpFeedbackViewModelIsFeedbackOptionVisibilityJavaLangObjectNullGetValueUnboxIsFeedbackOptionVisibilityValue = ViewDataBinding.safeUnbox(helpFeedbackViewModelIsFeedbackOptionVisibilityValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (helpFeedbackViewModel != null) {
                        // read HelpFeedbackViewModel.getLikeToParticipate()
                        helpFeedbackViewModelLikeToParticipate = helpFeedbackViewModel.getLikeToParticipate();
                    }
                    // When the value is missing, the switch ends up unchecked because safeUnbox
                    // turns null into false.
                    updateLiveDataRegistration(3, helpFeedbackViewModelLikeToParticipate);


                    if (helpFeedbackViewModelLikeToParticipate != null) {
                        // read HelpFeedbackViewModel.getLikeToParticipate().getValue()
                        helpFeedbackViewModelLikeToParticipateGetValue = helpFeedbackViewModelLikeToParticipate.getValue();
                    }


                    // unbox HelpFeedbackViewModel.getLikeToParticipate().getValue(), null as false
                    helpFeedbackViewModelLikeToParticipateGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(helpFeedbackViewModelLikeToParticipateGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (helpFeedbackViewModel != null) {
                        // read HelpFeedbackViewModel.isProgessShowing()
                        helpFeedbackViewModelIsProgessShowing = helpFeedbackViewModel.isProgessShowing();
                    }
                    // A null value unboxes to 0, which is View.VISIBLE, so the progress bar shows
                    // while no value is present. The LiveData must hold View visibility constants,
                    // because the value is passed straight to setVisibility.
                    updateLiveDataRegistration(4, helpFeedbackViewModelIsProgessShowing);


                    if (helpFeedbackViewModelIsProgessShowing != null) {
                        // read HelpFeedbackViewModel.isProgessShowing().getValue()
                        helpFeedbackViewModelIsProgessShowingValue = helpFeedbackViewModelIsProgessShowing.getValue();
                    }


                    // unbox HelpFeedbackViewModel.isProgessShowing().getValue(), null as 0
                    helpFeedbackViewModelIsProgessShowingJavaLangObjectNullGetValueUnboxIsProgessShowingValue = ViewDataBinding.safeUnbox(helpFeedbackViewModelIsProgessShowingValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs on 0x2, 0x20 or 0x40, so typing, which round-trips through bit 0x2, also
            // reaches this setText.
            TextViewBindingAdapter.setText(this.edDescription, helpFeedbackViewModelDescriptionLiveGetValue);
        }
        // This runs only on a full refresh, so listeners are attached once per invalidateAll and
        // not on every value change. Only the inverse listener is passed to setTextWatcher.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edDescription, null, null, null, edDescriptionandroidTextAttrChanged);
            this.submit.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A missing view model or value leaves the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.participantSwitch, helpFeedbackViewModelLikeToParticipateGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The int from isProgessShowing is applied directly as the bar's visibility.
            this.progressBar.setVisibility(helpFeedbackViewModelIsProgessShowingJavaLangObjectNullGetValueUnboxIsProgessShowingValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Submit is disabled whenever the view model or its isSendEnabled value is null.
            this.submit.setEnabled(helpFeedbackViewModelIsSendEnableJavaLangObjectNullGetValueUnboxIsSendEnabledValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Uses the value unboxed with null as 0, so a missing value makes the hint visible.
            this.textSpinnerHint.setVisibility(helpFeedbackViewModelIsFeedbackOptionVisibilityJavaLangObjectNullGetValueUnboxIsFeedbackOptionVisibilityValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel viewModel = mHelpFeedbackViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one callback exists, so sourceId is not checked. A click made while no view model
        // is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The click is handed to the view model, which reads the inputs already copied into
            // its LiveData.
            viewModel.feedbackSubmit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpFeedbackViewModel.isSendEnabled()
        flag 1 (0x2L): helpFeedbackViewModel.descriptionLiveData
        flag 2 (0x4L): helpFeedbackViewModel.isFeedbackOptionVisible()
        flag 3 (0x8L): helpFeedbackViewModel.likeToParticipate
        flag 4 (0x10L): helpFeedbackViewModel.isProgessShowing()
        flag 5 (0x20L): helpFeedbackViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
