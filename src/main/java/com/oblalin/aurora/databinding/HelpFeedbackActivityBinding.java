/*
 * Declares the eighteen views of the help and feedback layout and its HelpFeedbackViewModel
 * variable, and offers static factories that create the binding. This class only stores the views
 * handed to its constructor; a subclass implements setHelpFeedbackViewModel and the binding logic.
 * There are four inflate overloads and two bind overloads. In each pair, the form without a
 * component passes DataBindingUtil's default component to the form that takes one. The
 * single-argument inflate creates the view with no parent.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel;
import com.oblalin.aurora.views.CustomScrollView;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the help_feedback_activity layout: the feedback form bound to HelpFeedbackViewModel.
 */
public abstract class HelpFeedbackActivityBinding extends ViewDataBinding {
  /**
   * Every view field is final, assigned once in the constructor, and annotated as never null.
   */
  @NonNull
  public final RelativeLayout backbuttonAction;

  @NonNull
  public final EditText edDescription;

  @NonNull
  public final CustomTextView_Semibold headerHelpFeedback;

  @NonNull
  public final AppCompatSpinner helpOption;

  @NonNull
  public final ImageView imageViewOfflineImage;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final Switch participantSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rLayoutOffline;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final CustomTextView_Regular snackbarTextView;

  @NonNull
  public final Button submit;

  @NonNull
  public final CustomTextView_Regular textSpinnerHint;

  @NonNull
  public final CustomTextView_Semibold textViewOfflineText;

  @NonNull
  public final TextView textviewHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topBarLayoutsection1;

  @NonNull
  public final CustomTextView_Regular txtDescription;

  /**
   * Written only through the subclass's setHelpFeedbackViewModel; getHelpFeedbackViewModel just
   * returns it.
   */
  @Bindable
  protected HelpFeedbackViewModel mHelpFeedbackViewModel;

  /**
   * Takes the views in the same order as the fields they fill.
   */
  protected HelpFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backbuttonAction,
      EditText edDescription,
      CustomTextView_Semibold headerHelpFeedback,
      AppCompatSpinner helpOption,
      ImageView imageViewOfflineImage,
      LinearLayout layoutFeedback,
      Switch participantSwitch,
      ProgressBar progressBar,
      RelativeLayout rLayoutOffline,
      CustomScrollView scrollView,
      CustomTextView_Regular snackbarTextView,
      Button submit,
      CustomTextView_Regular textSpinnerHint,
      CustomTextView_Semibold textViewOfflineText,
      TextView textviewHeader,
      Toolbar toolbar,
      RelativeLayout topBarLayoutsection1,
      CustomTextView_Regular txtDescription) {
    // _localFieldCount tells the base binding how many observable slots to reserve for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.backbuttonAction = backbuttonAction;
    this.edDescription = edDescription;
    this.headerHelpFeedback = headerHelpFeedback;
    this.helpOption = helpOption;
    this.imageViewOfflineImage = imageViewOfflineImage;
    this.layoutFeedback = layoutFeedback;
    this.participantSwitch = participantSwitch;
    this.progressBar = progressBar;
    this.rLayoutOffline = rLayoutOffline;
    this.scrollView = scrollView;
    this.snackbarTextView = snackbarTextView;
    this.submit = submit;
    this.textSpinnerHint = textSpinnerHint;
    this.textViewOfflineText = textViewOfflineText;
    this.textviewHeader = textviewHeader;
    this.toolbar = toolbar;
    this.topBarLayoutsection1 = topBarLayoutsection1;
    this.txtDescription = txtDescription;
  }

  /**
   * Implementations store the view model in mHelpFeedbackViewModel and schedule a rebind of the
   * views that depend on it.
   */
  public abstract void setHelpFeedbackViewModel(@Nullable HelpFeedbackViewModel helpFeedbackViewModel);

  @Nullable
  public HelpFeedbackViewModel getHelpFeedbackViewModel() {
    return mHelpFeedbackViewModel;
  }

  @NonNull
  public static HelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.help_feedback_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates help_feedback_activity under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<HelpFeedbackActivityBinding>inflateInternal(inflater, R.layout.help_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.help_feedback_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and gets
    // no layout parameters from a parent.
    return ViewDataBinding.<HelpFeedbackActivityBinding>inflateInternal(inflater, R.layout.help_feedback_activity, null, false, component);
  }

  public static HelpFeedbackActivityBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HelpFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from help_feedback_activity; the layout id selects the binding
    // class, and the cast narrows the result.
    return (HelpFeedbackActivityBinding)bind(component, view, R.layout.help_feedback_activity);
  }
}
