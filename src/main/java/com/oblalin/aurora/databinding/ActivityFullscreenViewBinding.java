/*
 * Typed handle on the activity_fullscreen_view layout. It exposes the layout's views as final
 * fields, among them the pager, the thumbnail strip, the author details, the like controls, the
 * offline panel and the progress bar, and holds one bindable AlbumViewerViewModel. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which creates the concrete
 * binding, and cast the result to this type. A concrete subclass supplies the views through the
 * constructor and decides what setAlbumViewerViewModel does; getAlbumViewerViewModel only reads
 * the protected field.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;
import com.oblalin.aurora.album.viewmodel.AlbumViewerViewModel;
import com.oblalin.aurora.views.CircleImageView;
import com.oblalin.aurora.views.SimpplrImageView;
import com.oblalin.aurora.views.ViewPagerCustomDuration;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold;

public abstract class ActivityFullscreenViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final SimpplrImageView closeAlbumDetail;

  @NonNull
  public final RelativeLayout commentsLayout;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final CustomTextView_Semibold imageDescription;

  @NonNull
  public final ImageView imageViewOfflineImage;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final SimpplrImageView infoDetail;

  @NonNull
  public final RelativeLayout lLayoutLike;

  @NonNull
  public final CustomTextView_Regular likeCount;

  @NonNull
  public final SimpplrImageView likeDImage;

  /**
   * likeLine is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View likeLine;

  @NonNull
  public final ViewPagerCustomDuration pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rLayoutOffline;

  @NonNull
  public final LinearLayout rlayoutDetailAction;

  @NonNull
  public final CustomTextView_Semibold textViewOfflineText;

  /**
   * Both the container and its HorizontalScrollView are exposed, so code can add thumbnail views
   * to one and move the scroll position through the other.
   */
  @NonNull
  public final LinearLayout thumbnailsContainer;

  @NonNull
  public final HorizontalScrollView thumbnailsScrollView;

  @NonNull
  public final CustomTextView_Semibold txtAuthor;

  @NonNull
  public final CustomTextView_Regular txtDateUploaded;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Null until a view model is set through the subclass's setter.
   */
  protected AlbumViewerViewModel mAlbumViewerViewModel;

  protected ActivityFullscreenViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appBarLayout, SimpplrImageView closeAlbumDetail,
      RelativeLayout commentsLayout, FrameLayout customViewContainer,
      CustomTextView_Semibold imageDescription, ImageView imageViewOfflineImage,
      CircleImageView imgAuthor, SimpplrImageView infoDetail, RelativeLayout lLayoutLike,
      CustomTextView_Regular likeCount, SimpplrImageView likeDImage, View likeLine,
      ViewPagerCustomDuration pager, ProgressBar progressBar, RelativeLayout rLayoutOffline,
      LinearLayout rlayoutDetailAction, CustomTextView_Semibold textViewOfflineText,
      LinearLayout thumbnailsContainer, HorizontalScrollView thumbnailsScrollView,
      CustomTextView_Semibold txtAuthor, CustomTextView_Regular txtDateUploaded,
      RelativeLayout userLayout) {
    // Fields are assigned from the parameters in order, so a subclass that swapped two arguments
    // of the same type, such as two RelativeLayouts, would fill the wrong fields without any
    // error.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.closeAlbumDetail = closeAlbumDetail;
    this.commentsLayout = commentsLayout;
    this.customViewContainer = customViewContainer;
    this.imageDescription = imageDescription;
    this.imageViewOfflineImage = imageViewOfflineImage;
    this.imgAuthor = imgAuthor;
    this.infoDetail = infoDetail;
    this.lLayoutLike = lLayoutLike;
    this.likeCount = likeCount;
    this.likeDImage = likeDImage;
    this.likeLine = likeLine;
    this.pager = pager;
    this.progressBar = progressBar;
    this.rLayoutOffline = rLayoutOffline;
    this.rlayoutDetailAction = rlayoutDetailAction;
    this.textViewOfflineText = textViewOfflineText;
    this.thumbnailsContainer = thumbnailsContainer;
    this.thumbnailsScrollView = thumbnailsScrollView;
    this.txtAuthor = txtAuthor;
    this.txtDateUploaded = txtDateUploaded;
    this.userLayout = userLayout;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the view model marks bindings dirty
   * or only stores it.
   */
  public abstract void setAlbumViewerViewModel(@Nullable AlbumViewerViewModel albumViewerViewModel);

  @Nullable
  public AlbumViewerViewModel getAlbumViewerViewModel() {
    return mAlbumViewerViewModel;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component. Use the four-argument form only to supply a different one.
   */
  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_fullscreen_view and returns its binding;
    // attachToRoot true adds the view to root, while false uses root only for layout parameters.
    return (ActivityFullscreenViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fullscreen_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate with no parent, so the caller must add the returned
    // root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFullscreenViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fullscreen_view, null, false, component);
  }

  public static ActivityFullscreenViewBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_fullscreen_view instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullscreenViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding is an ActivityFullscreenViewBinding, which holds when
    // the view came from this layout.
    return (ActivityFullscreenViewBinding)ViewDataBinding.bind(component, view, R.layout.activity_fullscreen_view);
  }
}
