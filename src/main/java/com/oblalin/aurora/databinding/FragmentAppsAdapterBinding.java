package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.launchpad.model.ListOfApp;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_apps_adapter layout: one app cell, its icon and its name.
 */
public abstract class FragmentAppsAdapterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMainInference;

  @NonNull
  public final ImageView imageViewApps;

  @NonNull
  public final TextView textApp;

  @Bindable
  protected ListOfApp mListOfApps;

  protected FragmentAppsAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMainInference,
      ImageView imageViewApps,
      TextView textApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainInference = activityMainInference;
    this.imageViewApps = imageViewApps;
    this.textApp = textApp;
  }

  public abstract void setListOfApps(@Nullable ListOfApp listOfApps);

  @Nullable
  public ListOfApp getListOfApps() {
    return mListOfApps;
  }

  @NonNull
  public static FragmentAppsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_apps_adapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppsAdapterBinding>inflateInternal(inflater, R.layout.fragment_apps_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_apps_adapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppsAdapterBinding>inflateInternal(inflater, R.layout.fragment_apps_adapter, null, false, component);
  }

  public static FragmentAppsAdapterBinding bind(@NonNull View view) {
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
  public static FragmentAppsAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppsAdapterBinding)bind(component, view, R.layout.fragment_apps_adapter);
  }
}
