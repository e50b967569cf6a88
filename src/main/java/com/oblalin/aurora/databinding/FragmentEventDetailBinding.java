/*
 * Declares the shared typed handle for the fragment_event_detail layout: three public view fields,
 * one bindable page view model, and static factories that inflate or bind that layout and return
 * the result as this abstract type. Callers hand over the model through setPageDetail, which each
 * subclass implements to mark its bindings dirty and schedule a rebind. Because of that, either
 * subclass can be used through these members alone.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

public abstract class FragmentEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBarTopDetail;

  @Bindable
  protected PageViewModel mPageDetail;

  /**
   * Receives views the subclass has already pulled out of its bindings array; _localFieldCount is
   * the number of observable slots the subclass registers, which is 1 in both subclasses here.
   */
  protected FragmentEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout activityMainSwipeRefreshLayout, NestedScrollView nestedScrollView,
      ProgressBar progressBarTopDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBarTopDetail = progressBarTopDetail;
  }

  public abstract void setPageDetail(@Nullable PageViewModel pageDetail);

  @Nullable
  public PageViewModel getPageDetail() {
    return mPageDetail;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent until the
    // caller adds it to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_detail, null, false, component);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View view) {
    // Reuses a view hierarchy that is already inflated instead of creating one, so the view must
    // come from fragment_event_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventDetailBinding)bind(component, view, R.layout.fragment_event_detail);
  }
}
