package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the skeleton_launchpad layout: the shimmering placeholder shown while the launchpad loads.
 */
public abstract class SkeletonLaunchpadBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout skeletonLayout;

  protected SkeletonLaunchpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout skeletonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonLayout = skeletonLayout;
  }

  @NonNull
  public static SkeletonLaunchpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.skeleton_launchpad, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SkeletonLaunchpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SkeletonLaunchpadBinding>inflateInternal(inflater, R.layout.skeleton_launchpad, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonLaunchpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.skeleton_launchpad, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SkeletonLaunchpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SkeletonLaunchpadBinding>inflateInternal(inflater, R.layout.skeleton_launchpad, null, false, component);
  }

  public static SkeletonLaunchpadBinding bind(@NonNull View view) {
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
  public static SkeletonLaunchpadBinding bind(@NonNull View view, @Nullable Object component) {
    return (SkeletonLaunchpadBinding)bind(component, view, R.layout.skeleton_launchpad);
  }
}
