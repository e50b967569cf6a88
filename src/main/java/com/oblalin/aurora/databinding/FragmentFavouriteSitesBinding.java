/*
 * Declares the views and the two variables of fragment_favourite_sites: a pull-to-refresh
 * container, a RecyclerView, and a no-data layout with its message text. The subclass implements
 * both setters, and the getters return the stored fields. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those call the library's inflateInternal or bind with the fragment_favourite_sites layout id.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.favourites.sites.adapter.FavouriteSitesAdapter;
import com.oblalin.aurora.favourites.sites.viewmodel.FavouriteSitesViewModel;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;
import com.oblalin.aurora.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Binding for the fragment_favourite_sites layout: the sites tab of the favourites screen.
 */
public abstract class FragmentFavouriteSitesBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final CustomTextView_Regular noresultstextviewText;

  @NonNull
  public final RelativeLayout rLayoutNodataAvailable;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both variables start null, and each getter returns whatever its setter last stored.
   */
  @Bindable
  protected FavouriteSitesAdapter mFavouriteSitesAdapter;

  @Bindable
  protected FavouriteSitesViewModel mFavouriteSitesViewModel;

  /**
   * The subclass passes the four views taken from its mapped bindings array; their slot order
   * differs from the order of the parameters.
   */
  protected FragmentFavouriteSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout activityMainSwipeRefreshLayout, CustomTextView_Regular noresultstextviewText,
      RelativeLayout rLayoutNodataAvailable, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.noresultstextviewText = noresultstextviewText;
    this.rLayoutNodataAvailable = rLayoutNodataAvailable;
    this.recyclerView = recyclerView;
  }

  public abstract void setFavouriteSitesAdapter(@Nullable FavouriteSitesAdapter favouriteSitesAdapter);

  @Nullable
  public FavouriteSitesAdapter getFavouriteSitesAdapter() {
    return mFavouriteSitesAdapter;
  }

  public abstract void setFavouriteSitesViewModel(@Nullable FavouriteSitesViewModel favouriteSitesViewModel);

  @Nullable
  public FavouriteSitesViewModel getFavouriteSitesViewModel() {
    return mFavouriteSitesViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true and root is not null, the inflated view
   * is added to root.
   */
  @NonNull
  public static FragmentFavouriteSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the binding that inflateInternal returns, so no cast is
    // needed here.
    return ViewDataBinding.<FragmentFavouriteSitesBinding>inflateInternal(inflater, R.layout.fragment_favourite_sites, root, attachToRoot, component);
  }

  public static FragmentFavouriteSitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouriteSitesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this view and the fragment_favourite_sites layout
    // id.
    return (FragmentFavouriteSitesBinding)bind(component, view, R.layout.fragment_favourite_sites);
  }
}
