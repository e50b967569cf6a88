/*
 * Declares the binding for the toolbar layout: final fields for the Toolbar, the subtitle TextView
 * and the back-button RelativeLayout, plus one bindable PageViewModel slot. The model is set
 * through the abstract setter and read through the getter. bind attaches the binding to an already
 * inflated fragment_content_toolbar view.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;

/**
 * Binding for fragment_content_toolbar. The detail layouts include it and hand it the page view model
 * through setToolbarview.
 */
public abstract class FragmentContentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tv_sub_title;

  @NonNull
  public final android.widget.RelativeLayout backbutton_action;

  @Bindable
  protected PageViewModel mToolbarview;

  protected FragmentContentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tv_sub_title,
      android.widget.RelativeLayout backbutton_action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tv_sub_title = tv_sub_title;
    this.backbutton_action = backbutton_action;
  }

  public abstract void setToolbarview(@Nullable PageViewModel toolbarview);

  @Nullable
  public PageViewModel getToolbarview() {
    return mToolbarview;
  }

  /**
   * view must be the root of fragment_content_toolbar for the lookup by layout id to return this
   * type.
   */
  public static FragmentContentToolbarBinding bind(@NonNull View view) {
    return (FragmentContentToolbarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_content_toolbar);
  }
}
