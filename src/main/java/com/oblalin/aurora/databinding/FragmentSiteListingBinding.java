/*
 * Declares the four views and the view-model variable of the site listing layout, and leaves the
 * update logic to FragmentSiteListingBindingImpl, which implements setSiteList. The static inflate
 * and bind methods create an instance either from the layout resource or from a view already
 * inflated from it. Each short form passes DataBindingUtil's default component to its long form.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;
import com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_site_listing layout: a site list by type or category.
 */
public abstract class FragmentSiteListingBinding extends ViewDataBinding {
  @NonNull
  public final CustomShimmerFrameLayout skeletonLayout;

  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rLayoutNodataAvailable;

  @NonNull
  public final TextView noresultstextviewText;

  /**
   * Written only by the subclass's setSiteList, which also marks the binding dirty; getSiteList
   * just returns the stored value.
   */
  @Bindable
  protected SiteListViewModel mSiteList;

  /**
   * _localFieldCount is the number of LiveData slots the subclass can observe. Each view is stored
   * exactly as passed in.
   */
  protected FragmentSiteListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomShimmerFrameLayout skeletonLayout, PullRefreshLayout activityMainSwipeRefreshLayout,
      RelativeLayout rLayoutNodataAvailable, TextView noresultstextviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonLayout = skeletonLayout;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.rLayoutNodataAvailable = rLayoutNodataAvailable;
    this.noresultstextviewText = noresultstextviewText;
  }

  public abstract void setSiteList(@Nullable SiteListViewModel siteList);

  @Nullable
  public SiteListViewModel getSiteList() {
    return mSiteList;
  }

  @NonNull
  public static FragmentSiteListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_site_listing under root, attaching it only if attachToRoot
    // is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentSiteListingBinding>inflateInternal(inflater, R.layout.fragment_site_listing, root, attachToRoot, component);
  }

  public static FragmentSiteListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is created for the view. The cast then
    // narrows the result to this type.
    return (FragmentSiteListingBinding)bind(component, view, R.layout.fragment_site_listing);
  }
}
