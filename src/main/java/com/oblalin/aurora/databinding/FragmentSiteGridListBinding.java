/*
 * Holds the inflated views of the fragment_site_grid_list layout and the bindable inputs that
 * drive them: a view model, a click handler, four SiteGridAdapter instances and one
 * SiteCategoryAdapter. Callers obtain an instance through either inflate overload, which delegates
 * to ViewDataBinding with the layout resource, then supply inputs through the setters. The setters
 * are abstract, so a concrete subclass decides how a new value is stored and when the views are
 * refreshed, while the getters here only read back the protected fields.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.R;
import com.oblalin.aurora.site.sitelisting.adapter.SiteCategoryAdapter;
import com.oblalin.aurora.site.sitelisting.adapter.SiteGridAdapter;
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;
import com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_site_grid_list layout: the Sites screen's rows and categories.
 */
public abstract class FragmentSiteGridListBinding extends ViewDataBinding {
  /**
   * Each view reference below is final and set once by the constructor, so callers can use it
   * directly for the life of the binding without a lookup.
   */
  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final CustomShimmerFrameLayout skeletonLayout;

  @NonNull
  public final TextView recentlyVisitedTitle;

  @NonNull
  public final RecyclerView recentlyVisitedRecyclerView;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final RecyclerView featuredRecyclerView;

  @NonNull
  public final TextView mySitesTitle;

  @NonNull
  public final RecyclerView mySitesRecyclerView;

  @NonNull
  public final TextView popularSitesTitle;

  @NonNull
  public final RecyclerView popularSitesRecyclerView;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView allCategories;

  /**
   * Each bindable input starts as null and is written only by the subclass setter; until that
   * setter runs, its getter returns null.
   */
  @Bindable
  protected SiteListViewModel mSiteList;

  @Bindable
  protected OnClickListenerSite mClickmodel;

  @Bindable
  protected SiteGridAdapter mRecentadapter;

  @Bindable
  protected SiteGridAdapter mFeaturedAdapter;

  @Bindable
  protected SiteGridAdapter mMySitesAdapter;

  @Bindable
  protected SiteGridAdapter mPopularSitesAdapter;

  @Bindable
  protected SiteCategoryAdapter mCategoriesAdapter;

  /**
   * Subclasses call this with views already resolved from the inflated hierarchy; _localFieldCount
   * goes to ViewDataBinding, which uses it to size its tracking of observable fields, so it must
   * match what the subclass observes.
   */
  protected FragmentSiteGridListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout activityMainSwipeRefreshLayout, CustomShimmerFrameLayout skeletonLayout,
      TextView recentlyVisitedTitle, RecyclerView recentlyVisitedRecyclerView, TextView featuredTitle,
      RecyclerView featuredRecyclerView, TextView mySitesTitle, RecyclerView mySitesRecyclerView,
      TextView popularSitesTitle, RecyclerView popularSitesRecyclerView, TextView categoriesTitle,
      RecyclerView categoriesRecyclerView, TextView allCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.skeletonLayout = skeletonLayout;
    this.recentlyVisitedTitle = recentlyVisitedTitle;
    this.recentlyVisitedRecyclerView = recentlyVisitedRecyclerView;
    this.featuredTitle = featuredTitle;
    this.featuredRecyclerView = featuredRecyclerView;
    this.mySitesTitle = mySitesTitle;
    this.mySitesRecyclerView = mySitesRecyclerView;
    this.popularSitesTitle = popularSitesTitle;
    this.popularSitesRecyclerView = popularSitesRecyclerView;
    this.categoriesTitle = categoriesTitle;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.allCategories = allCategories;
  }

  /**
   * The abstract setters accept null, so passing null clears an input rather than failing here.
   */
  public abstract void setSiteList(@Nullable SiteListViewModel siteList);

  /**
   * Reads the stored field directly, so it reflects the last value the subclass setter kept, not a
   * copy.
   */
  @Nullable
  public SiteListViewModel getSiteList() {
    return mSiteList;
  }

  public abstract void setClickmodel(@Nullable OnClickListenerSite clickmodel);

  @Nullable
  public OnClickListenerSite getClickmodel() {
    return mClickmodel;
  }

  public abstract void setRecentadapter(@Nullable SiteGridAdapter recentadapter);

  @Nullable
  public SiteGridAdapter getRecentadapter() {
    return mRecentadapter;
  }

  public abstract void setFeaturedAdapter(@Nullable SiteGridAdapter featuredAdapter);

  @Nullable
  public SiteGridAdapter getFeaturedAdapter() {
    return mFeaturedAdapter;
  }

  public abstract void setMySitesAdapter(@Nullable SiteGridAdapter mySitesAdapter);

  @Nullable
  public SiteGridAdapter getMySitesAdapter() {
    return mMySitesAdapter;
  }

  public abstract void setPopularSitesAdapter(@Nullable SiteGridAdapter popularSitesAdapter);

  @Nullable
  public SiteGridAdapter getPopularSitesAdapter() {
    return mPopularSitesAdapter;
  }

  public abstract void setCategoriesAdapter(@Nullable SiteCategoryAdapter categoriesAdapter);

  @Nullable
  public SiteCategoryAdapter getCategoriesAdapter() {
    return mCategoriesAdapter;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless one was
   * set, and then follows the same path as the four-argument overload.
   */
  @NonNull
  public static FragmentSiteGridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, a non-null root with attachToRoot false supplies layout parameters
   * only, and the returned binding's root is not added to it.
   */
  @NonNull
  @Deprecated
  public static FragmentSiteGridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, avoiding a cast
    // at the call site.
    return ViewDataBinding.<FragmentSiteGridListBinding>inflateInternal(inflater, R.layout.fragment_site_grid_list, root, attachToRoot, component);
  }
}
