/*
 * Holds the ten views of the bottom bar layout as final fields, along with the bindable
 * PageViewModel that drives them. Storing the model and scheduling the rebind are left to the
 * subclass. bind attaches this type to a view already inflated from fragment_content_bottombar,
 * using the default binding component.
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
 * Binding for fragment_content_bottombar. The detail layouts include it and hand it the page view model
 * through setBottomView.
 */
public abstract class FragmentContentBottombarBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so every view passed
   * in must exist in the layout.
   */
  @NonNull
  public final android.widget.LinearLayout bottomBar;

  @NonNull
  public final android.widget.RelativeLayout lLayoutLike;

  @NonNull
  public final android.widget.LinearLayout linearLayoutLike;

  @NonNull
  public final com.oblalin.aurora.views.SimpplrImageView likeImageView;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular likeCount;

  @NonNull
  public final android.widget.RelativeLayout lLayoutfavriouite;

  @NonNull
  public final com.oblalin.aurora.views.SimpplrImageView favriouiteImage;

  @NonNull
  public final android.widget.RelativeLayout rlSharePost;

  @NonNull
  public final android.widget.RelativeLayout commentsLayout;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular commentCount;

  /**
   * Holds the last value given to setBottomView; the views reflect it only after the next
   * executeBindings.
   */
  @Bindable
  protected PageViewModel mBottomView;

  protected FragmentContentBottombarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bottomBar,
      android.widget.RelativeLayout lLayoutLike,
      android.widget.LinearLayout linearLayoutLike,
      com.oblalin.aurora.views.SimpplrImageView likeImageView,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular likeCount,
      android.widget.RelativeLayout lLayoutfavriouite,
      com.oblalin.aurora.views.SimpplrImageView favriouiteImage,
      android.widget.RelativeLayout rlSharePost,
      android.widget.RelativeLayout commentsLayout,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular commentCount) {
    // The base constructor receives the number of observed LiveData slots; the views are stored
    // only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.lLayoutLike = lLayoutLike;
    this.linearLayoutLike = linearLayoutLike;
    this.likeImageView = likeImageView;
    this.likeCount = likeCount;
    this.lLayoutfavriouite = lLayoutfavriouite;
    this.favriouiteImage = favriouiteImage;
    this.rlSharePost = rlSharePost;
    this.commentsLayout = commentsLayout;
    this.commentCount = commentCount;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, since
   * getBottomView only reads the field.
   */
  public abstract void setBottomView(@Nullable PageViewModel bottomView);

  @Nullable
  public PageViewModel getBottomView() {
    return mBottomView;
  }

  public static FragmentContentBottombarBinding bind(@NonNull View view) {
    // There is no inflate variant here, so the view must already be inflated from
    // fragment_content_bottombar before this is called.
    return (FragmentContentBottombarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_content_bottombar);
  }
}
