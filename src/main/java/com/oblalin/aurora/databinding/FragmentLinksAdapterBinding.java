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
import com.oblalin.aurora.launchpad.model.ListOfLink;
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_links_adapter layout: one link row.
 */
public abstract class FragmentLinksAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLink;

  @Bindable
  protected LaunchpadViewModel mLaunchpadViewModel;

  @Bindable
  protected ListOfLink mListOfLink;

  protected FragmentLinksAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLink = textLink;
  }

  public abstract void setLaunchpadViewModel(@Nullable LaunchpadViewModel launchpadViewModel);

  @Nullable
  public LaunchpadViewModel getLaunchpadViewModel() {
    return mLaunchpadViewModel;
  }

  public abstract void setListOfLink(@Nullable ListOfLink listOfLink);

  @Nullable
  public ListOfLink getListOfLink() {
    return mListOfLink;
  }

  @NonNull
  public static FragmentLinksAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_links_adapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinksAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinksAdapterBinding>inflateInternal(inflater, R.layout.fragment_links_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinksAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_links_adapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinksAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinksAdapterBinding>inflateInternal(inflater, R.layout.fragment_links_adapter, null, false, component);
  }

  public static FragmentLinksAdapterBinding bind(@NonNull View view) {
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
  public static FragmentLinksAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLinksAdapterBinding)bind(component, view, R.layout.fragment_links_adapter);
  }
}
