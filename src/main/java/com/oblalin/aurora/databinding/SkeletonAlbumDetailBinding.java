/*
 * Holds the one shimmer view at the root of skeleton_album_detail and the PageViewModel whose
 * LiveData sets that view's visibility. SkeletonAlbumDetailBindingImpl supplies the view through
 * the protected constructor and implements the setter, while the getter here reads back the stored
 * model.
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
 * Binding for skeleton_album_detail. The detail layouts include it and hand it the page view model
 * through setSkeletonAlbumViewmodel.
 */
public abstract class SkeletonAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout skeletonLayoutAlbum;

  /**
   * Null until the setter runs. The subclass reads it at the start of every binding pass.
   */
  @Bindable
  protected PageViewModel mSkeletonAlbumViewmodel;

  protected SkeletonAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout skeletonLayoutAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonLayoutAlbum = skeletonLayoutAlbum;
  }

  public abstract void setSkeletonAlbumViewmodel(@Nullable PageViewModel skeletonAlbumViewmodel);

  @Nullable
  public PageViewModel getSkeletonAlbumViewmodel() {
    return mSkeletonAlbumViewmodel;
  }

  /**
   * Binds an already inflated view. The cast holds only when that view resolves to this layout's
   * binding.
   */
  public static SkeletonAlbumDetailBinding bind(@NonNull View view) {
    return (SkeletonAlbumDetailBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.skeleton_album_detail);
  }
}
