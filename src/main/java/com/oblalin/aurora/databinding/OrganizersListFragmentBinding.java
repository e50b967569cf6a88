/*
 * Declares typed references to the five id-tagged views of organizers_list_fragment and one
 * bindable slot for the view model. OrganizersListFragmentBindingImpl finds the views and passes
 * them up through the protected constructor. It also implements the setter that writes
 * mOrganziersViewModel, which getOrganziersViewModel reads back.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.OrganizersViewModel;

/**
 * Binding for organizers_list_fragment. The detail layouts include it and hand it the page view model
 * through setOrganziersViewModel.
 */
public abstract class OrganizersListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.RelativeLayout backbutton_action;

  @NonNull
  public final android.widget.TextView textviewHeader;

  @NonNull
  public final com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout activity_main_swipe_refresh_layout_organizers;

  @NonNull
  public final com.oblalin.aurora.views.CustomRecyclerView recycler_view;

  /**
   * Written only by the subclass setter. It stays null until a view model is set, and the getter
   * returns it as stored.
   */
  @Bindable
  protected OrganizersViewModel mOrganziersViewModel;

  /**
   * Receives views the subclass has already looked up, so each final view field is assigned once
   * here and stays fixed for the life of the binding.
   */
  protected OrganizersListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.RelativeLayout backbutton_action,
      android.widget.TextView textviewHeader,
      com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout activity_main_swipe_refresh_layout_organizers,
      com.oblalin.aurora.views.CustomRecyclerView recycler_view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backbutton_action = backbutton_action;
    this.textviewHeader = textviewHeader;
    this.activity_main_swipe_refresh_layout_organizers = activity_main_swipe_refresh_layout_organizers;
    this.recycler_view = recycler_view;
  }

  public abstract void setOrganziersViewModel(@Nullable OrganizersViewModel organziersViewModel);

  @Nullable
  public OrganizersViewModel getOrganziersViewModel() {
    return mOrganziersViewModel;
  }

  /**
   * Binds a view that is already inflated rather than inflating one. The cast holds only when the
   * library resolves that view to a binding for organizers_list_fragment.
   */
  public static OrganizersListFragmentBinding bind(@NonNull View view) {
    return (OrganizersListFragmentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.organizers_list_fragment);
  }
}
