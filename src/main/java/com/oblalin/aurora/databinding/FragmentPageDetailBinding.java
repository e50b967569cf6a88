/*
 * Declares the typed handle for the page-detail layout: the three views the Java code reaches
 * directly and the PageViewModel variable, plus static factories that inflate or bind
 * R.layout.fragment_page_detail and cast the result to this type. Subclasses supply the views and
 * decide how setPageDetail updates the layout.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

public abstract class FragmentPageDetailBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBarTopDetail;

  /**
   * Written by the subclasses' setPageDetail; getPageDetail returns it without starting any
   * binding work.
   */
  protected PageViewModel mPageDetail;

  protected FragmentPageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout activityMainSwipeRefreshLayout,
      NestedScrollView nestedScrollView, ProgressBar progressBarTopDetail) {
    // _localFieldCount is the number of observable slots a subclass may register; both subclasses
    // shown pass 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBarTopDetail = progressBarTopDetail;
  }

  public abstract void setPageDetail(@Nullable PageViewModel PageDetail);

  @Nullable
  public PageViewModel getPageDetail() {
    return mPageDetail;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; when root is null nothing is
   * attached.
   */
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component. The deprecated overload takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_page_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_page_detail, null, false, component);
  }

  /**
   * For a view already inflated from R.layout.fragment_page_detail; returns the binding for that
   * existing view tree instead of inflating a new one.
   */
  public static FragmentPageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPageDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_page_detail);
  }
}
