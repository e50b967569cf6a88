package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel;
import com.oblalin.aurora.views.BindViewPagerAdapter;
import com.oblalin.aurora.views.CustomTabLayout;
import com.oblalin.aurora.views.ViewPagerCustomDuration;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_launchpad_parent layout: the launchpad tabs, their pager, the loading skeleton and the no-data text.
 */
public abstract class FragmentLaunchpadParentBinding extends ViewDataBinding {
  @NonNull
  public final SkeletonLaunchpadBinding includeSkeleton;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final ViewPagerCustomDuration viewpager;

  @Bindable
  protected BindViewPagerAdapter mBindViewPagerAdapter;

  @Bindable
  protected LaunchpadViewModel mLaunchpadViewModel;

  protected FragmentLaunchpadParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkeletonLaunchpadBinding includeSkeleton,
      CustomTabLayout tabs,
      TextView textNoData,
      ViewPagerCustomDuration viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeSkeleton = includeSkeleton;
    this.tabs = tabs;
    this.textNoData = textNoData;
    this.viewpager = viewpager;
  }

  public abstract void setBindViewPagerAdapter(@Nullable BindViewPagerAdapter bindViewPagerAdapter);

  @Nullable
  public BindViewPagerAdapter getBindViewPagerAdapter() {
    return mBindViewPagerAdapter;
  }

  public abstract void setLaunchpadViewModel(@Nullable LaunchpadViewModel launchpadViewModel);

  @Nullable
  public LaunchpadViewModel getLaunchpadViewModel() {
    return mLaunchpadViewModel;
  }

  @NonNull
  public static FragmentLaunchpadParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_launchpad_parent, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLaunchpadParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLaunchpadParentBinding>inflateInternal(inflater, R.layout.fragment_launchpad_parent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLaunchpadParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_launchpad_parent, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLaunchpadParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLaunchpadParentBinding>inflateInternal(inflater, R.layout.fragment_launchpad_parent, null, false, component);
  }

  public static FragmentLaunchpadParentBinding bind(@NonNull View view) {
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
  public static FragmentLaunchpadParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLaunchpadParentBinding)bind(component, view, R.layout.fragment_launchpad_parent);
  }
}
