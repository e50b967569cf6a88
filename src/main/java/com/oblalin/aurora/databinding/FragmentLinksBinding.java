package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.launchpad.adapter.LinksLaunchpadAdapter;
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel;
import com.oblalin.aurora.views.CustomRecyclerView;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_links layout: the Links tab of the launchpad.
 */
public abstract class FragmentLinksBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativelayout;

  @Bindable
  protected LaunchpadViewModel mLaunchpadViewModel;

  @Bindable
  protected LinksLaunchpadAdapter mLinksAdapter;

  protected FragmentLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout activityMainSwipeRefreshLayout,
      CustomRecyclerView recyclerView,
      RelativeLayout relativelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativelayout = relativelayout;
  }

  public abstract void setLaunchpadViewModel(@Nullable LaunchpadViewModel launchpadViewModel);

  @Nullable
  public LaunchpadViewModel getLaunchpadViewModel() {
    return mLaunchpadViewModel;
  }

  public abstract void setLinksAdapter(@Nullable LinksLaunchpadAdapter linksAdapter);

  @Nullable
  public LinksLaunchpadAdapter getLinksAdapter() {
    return mLinksAdapter;
  }

  @NonNull
  public static FragmentLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_links, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinksBinding>inflateInternal(inflater, R.layout.fragment_links, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_links, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinksBinding>inflateInternal(inflater, R.layout.fragment_links, null, false, component);
  }

  public static FragmentLinksBinding bind(@NonNull View view) {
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
  public static FragmentLinksBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLinksBinding)bind(component, view, R.layout.fragment_links);
  }
}
