/*
 * Holds the one shimmer view at the root of skeleton_event_detail and the PageViewModel that
 * controls its visibility. SkeletonEventDetailBindingImpl passes the view through the protected
 * constructor and implements the setter, and the getter here returns whatever model was last
 * stored.
 */
package com.oblalin.aurora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel;

/**
 * Binding for skeleton_event_detail. The detail layouts include it and hand it the page view model
 * through setSkeletonPageViewmodel.
 */
public abstract class SkeletonEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout skeletonLayout;

  /**
   * Stays null until the setter is called. Each binding pass in the subclass reads it afresh.
   */
  @Bindable
  protected PageViewModel mSkeletonPageViewmodel;

  protected SkeletonEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout skeletonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonLayout = skeletonLayout;
  }

  public abstract void setSkeletonPageViewmodel(@Nullable PageViewModel skeletonPageViewmodel);

  @Nullable
  public PageViewModel getSkeletonPageViewmodel() {
    return mSkeletonPageViewmodel;
  }

  /**
   * Attaches to an already inflated view. The cast succeeds only when the view resolves to this
   * layout's binding.
   */
  public static SkeletonEventDetailBinding bind(@NonNull View view) {
    return (SkeletonEventDetailBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.skeleton_event_detail);
  }
}
