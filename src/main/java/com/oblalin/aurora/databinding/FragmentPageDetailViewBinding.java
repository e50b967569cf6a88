/*
 * Holds the page detail layout's view references and its one PageViewModel variable, while
 * FragmentPageDetailViewBindingImpl locates the views and runs the binding. No inflate methods are
 * declared, so bind() attaches to a view that already exists.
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
 * Binding for fragment_page_detail_view. The detail layouts include it and hand it the page view model
 * through setPageDetaillayout.
 */
public abstract class FragmentPageDetailViewBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the view array. executeBindings writes nothing to it.
   */
  @NonNull
  public final android.widget.LinearLayout rLayoutComplete;

  /**
   * Its visibility follows the model's must-read top view visibility. A null value unboxes to 0,
   * which shows the view.
   */
  @NonNull
  public final android.widget.LinearLayout mustread_user_layout;

  /**
   * Receives the site category name text.
   */
  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular siteName;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold titleName;

  @NonNull
  public final android.widget.LinearLayout userLayout;

  /**
   * Loads the page body as HTML whenever that value is non-null. A null body leaves the old
   * content in place.
   */
  @NonNull
  public final com.oblalin.aurora.views.AdvancedWebView webView;

  @NonNull
  public final android.widget.TextView albumShowMore;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold topicsTextView;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold showallTextView;

  /**
   * Only its visibility is bound; no click handling is set up in this binding.
   */
  @NonNull
  public final android.widget.Button mustReadButton;

  /**
   * Located by id only. executeBindings never touches this view or the translate, grid and list
   * views below, so callers must set them up themselves.
   */
  @NonNull
  public final android.widget.Button approveButton;

  @NonNull
  public final android.widget.Button rejectButton;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular mustReadTopDescription;

  @NonNull
  public final android.widget.LinearLayout layoutTranslateView;

  @NonNull
  public final com.oblalin.aurora.views.SimpplrImageView imageGoogle;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular textTranslate;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular textTranslateButton;

  @NonNull
  public final android.widget.GridView gridView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filesRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView relatedContentRecyclerview;

  /**
   * The source of all 23 LiveData slots read in executeBindings. Setting it to null drops every
   * LiveData observer; text views then get null and visibilities unbox to 0.
   */
  @Bindable
  protected PageViewModel mPageDetaillayout;

  /**
   * The argument order must match the casts in the subclass constructor. A mismatch puts a view in
   * the wrong field or throws ClassCastException.
   */
  protected FragmentPageDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rLayoutComplete,
      android.widget.LinearLayout mustread_user_layout,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular siteName,
      com.oblalin.aurora.views.customtextview.CustomTextView_Semibold titleName,
      android.widget.LinearLayout userLayout,
      com.oblalin.aurora.views.AdvancedWebView webView,
      android.widget.TextView albumShowMore,
      com.oblalin.aurora.views.customtextview.CustomTextView_Semibold topicsTextView,
      com.oblalin.aurora.views.customtextview.CustomTextView_Semibold showallTextView,
      android.widget.Button mustReadButton,
      android.widget.Button approveButton,
      android.widget.Button rejectButton,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular mustReadTopDescription,
      android.widget.LinearLayout layoutTranslateView,
      com.oblalin.aurora.views.SimpplrImageView imageGoogle,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular textTranslate,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular textTranslateButton,
      android.widget.GridView gridView,
      androidx.recyclerview.widget.RecyclerView filesRecyclerView,
      androidx.recyclerview.widget.RecyclerView relatedContentRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rLayoutComplete = rLayoutComplete;
    this.mustread_user_layout = mustread_user_layout;
    this.siteName = siteName;
    this.titleName = titleName;
    this.userLayout = userLayout;
    this.webView = webView;
    this.albumShowMore = albumShowMore;
    this.topicsTextView = topicsTextView;
    this.showallTextView = showallTextView;
    this.mustReadButton = mustReadButton;
    this.approveButton = approveButton;
    this.rejectButton = rejectButton;
    this.mustReadTopDescription = mustReadTopDescription;
    this.layoutTranslateView = layoutTranslateView;
    this.imageGoogle = imageGoogle;
    this.textTranslate = textTranslate;
    this.textTranslateButton = textTranslateButton;
    this.gridView = gridView;
    this.filesRecyclerView = filesRecyclerView;
    this.relatedContentRecyclerview = relatedContentRecyclerview;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setPageDetaillayout(@Nullable PageViewModel pageDetaillayout);

  @Nullable
  public PageViewModel getPageDetaillayout() {
    return mPageDetaillayout;
  }

  public static FragmentPageDetailViewBinding bind(@NonNull View view) {
    // Uses the default binding component. The view must come from fragment_page_detail_view so
    // that the layout id in this lookup matches.
    return (FragmentPageDetailViewBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_page_detail_view);
  }
}
