/*
 * Declares the typed handle for the fragment_event_detail_view layout, which both event-detail
 * bindings include. It exposes one LinearLayout field, a bindable PageViewModel held as
 * pageDetaillayout, and static factories that inflate or bind the layout. The parent bindings pass
 * their model in through setPageDetaillayout, which a subclass implements.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;

public abstract class FragmentEventDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rLayoutComplete;

  @Bindable
  protected PageViewModel mPageDetaillayout;

  /**
   * rLayoutComplete comes from the subclass's bindings array; the local field count tells the base
   * class how many observables the subclass registers.
   */
  protected FragmentEventDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rLayoutComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rLayoutComplete = rLayoutComplete;
  }

  public abstract void setPageDetaillayout(@Nullable PageViewModel pageDetaillayout);

  @Nullable
  public PageViewModel getPageDetaillayout() {
    return mPageDetaillayout;
  }

  @NonNull
  public static FragmentEventDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates detached, with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_detail_view, null, false, component);
  }

  @NonNull
  public static FragmentEventDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; root may be null only if
    // attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventDetailViewBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating one, so the view must come from
    // fragment_event_detail_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventDetailViewBinding)bind(component, view, R.layout.fragment_event_detail_view);
  }
}
