/*
 * Declares the binding for the no-data layout: final fields for a RelativeLayout container and an
 * error TextView, plus one bindable PageViewModel slot. A caller gets an instance either from bind
 * on an already inflated view or from the concrete subclass. The model goes in through the
 * abstract setter and is read back through the getter.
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
 * Binding for fragment_content_nodata. The detail layouts include it and hand it the page view model
 * through setNodataview.
 */
public abstract class FragmentContentNodataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rLayoutNodataAvailable;

  @NonNull
  public final android.widget.TextView errorMessageTextView;

  @Bindable
  protected PageViewModel mNodataview;

  protected FragmentContentNodataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rLayoutNodataAvailable,
      android.widget.TextView errorMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rLayoutNodataAvailable = rLayoutNodataAvailable;
    this.errorMessageTextView = errorMessageTextView;
  }

  public abstract void setNodataview(@Nullable PageViewModel nodataview);

  @Nullable
  public PageViewModel getNodataview() {
    return mNodataview;
  }

  /**
   * view must be the root of fragment_content_nodata, so that the lookup by layout id yields this
   * type and the cast holds.
   */
  public static FragmentContentNodataBinding bind(@NonNull View view) {
    return (FragmentContentNodataBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_content_nodata);
  }
}
