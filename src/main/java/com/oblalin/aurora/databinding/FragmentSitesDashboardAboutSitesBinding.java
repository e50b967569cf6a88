/*
 * Declares the four views and the SiteFollowMemberViewmodel variable of the About tab layout, and
 * leaves setSiteFollowMembers and the update logic to FragmentSitesDashboardAboutSitesBindingImpl.
 * The static inflate and bind methods build an instance either from the layout resource or from a
 * view already inflated from it. Each short form passes DataBindingUtil's default component to its
 * long form.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_sites_dashboard_about_sites layout: a site's About tab.
 */
public abstract class FragmentSitesDashboardAboutSitesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout siteMembersSection;

  @NonNull
  public final TextView siteMembersHeading;

  @NonNull
  public final LinearLayout siteFollowersSection;

  @NonNull
  public final TextView siteFollowersHeading;

  /**
   * Written only by the subclass's setSiteFollowMembers, which also marks the binding dirty.
   */
  @Bindable
  protected SiteFollowMemberViewmodel mSiteFollowMembers;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes. The views are stored
   * exactly as passed in.
   */
  protected FragmentSitesDashboardAboutSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout siteMembersSection, TextView siteMembersHeading, LinearLayout siteFollowersSection,
      TextView siteFollowersHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siteMembersSection = siteMembersSection;
    this.siteMembersHeading = siteMembersHeading;
    this.siteFollowersSection = siteFollowersSection;
    this.siteFollowersHeading = siteFollowersHeading;
  }

  public abstract void setSiteFollowMembers(@Nullable SiteFollowMemberViewmodel siteFollowMembers);

  @Nullable
  public SiteFollowMemberViewmodel getSiteFollowMembers() {
    return mSiteFollowMembers;
  }

  @NonNull
  public static FragmentSitesDashboardAboutSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSitesDashboardAboutSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_sites_dashboard_about_sites under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSitesDashboardAboutSitesBinding>inflateInternal(inflater, R.layout.fragment_sites_dashboard_about_sites, root, attachToRoot, component);
  }

  public static FragmentSitesDashboardAboutSitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSitesDashboardAboutSitesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created, and the cast narrows the result to
    // this type.
    return (FragmentSitesDashboardAboutSitesBinding)bind(component, view, R.layout.fragment_sites_dashboard_about_sites);
  }
}
