/*
 * Typed handle on the activity_favourites layout. It exposes the layout's tab strip, its
 * containers and the ViewPagerCustomDuration as final fields, and holds two bindable variables, a
 * FavouriteContentAdapter and a FavouriteContentViewModel. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the concrete binding, and cast the result to
 * this type. The variable setters are abstract, so the concrete subclass decides what setting a
 * variable does; the getters only read the protected fields.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.R;
import com.oblalin.aurora.favourites.content.adapter.FavouriteContentAdapter;
import com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel;
import com.oblalin.aurora.views.ViewPagerCustomDuration;

public abstract class ActivityFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout tabsFrame;

  @NonNull
  public final RelativeLayout tabslayoutRelative;

  @NonNull
  public final ViewPagerCustomDuration viewpager;

  /**
   * Null until setFavouriteContentAdapter is called; the subclass setter writes it.
   */
  protected FavouriteContentAdapter mFavouriteContentAdapter;

  protected FavouriteContentViewModel mFavouriteContentViewModel;

  protected ActivityFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, FrameLayout tabsFrame, RelativeLayout tabslayoutRelative,
      ViewPagerCustomDuration viewpager) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding may listen
    // to.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.tabsFrame = tabsFrame;
    this.tabslayoutRelative = tabslayoutRelative;
    this.viewpager = viewpager;
  }

  public abstract void setFavouriteContentAdapter(
      @Nullable FavouriteContentAdapter favouriteContentAdapter);

  @Nullable
  public FavouriteContentAdapter getFavouriteContentAdapter() {
    return mFavouriteContentAdapter;
  }

  public abstract void setFavouriteContentViewModel(
      @Nullable FavouriteContentViewModel favouriteContentViewModel);

  @Nullable
  public FavouriteContentViewModel getFavouriteContentViewModel() {
    return mFavouriteContentViewModel;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root is used only
    // for layout parameters.
    return (ActivityFavouritesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the caller must add the returned root
    // view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFavouritesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_favourites, null, false, component);
  }

  public static ActivityFavouritesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_favourites instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFavouritesBinding)ViewDataBinding.bind(component, view, R.layout.activity_favourites);
  }
}
