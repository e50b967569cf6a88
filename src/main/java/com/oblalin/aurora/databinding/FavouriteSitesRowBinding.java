/*
 * Declares typed view references for the favourite sites row layout and static factories that
 * inflate or bind it through ViewDataBinding, keyed by R.layout.favourite_sites_row. A subclass
 * supplies every view through the protected constructor. Each field is @NonNull, so unlike the
 * content adapter row's optional event fields, callers can use them without null checks. The plain
 * overloads pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do
 * the work.
 */
package com.oblalin.aurora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;
import com.oblalin.aurora.views.Simpplr_Round_Corner_ImageView_2dp;
import com.oblalin.aurora.views.customtextview.CustomTextView_Bold;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold;

public abstract class FavouriteSitesRowBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView_Bold buttonOwner;

  @NonNull
  public final FrameLayout frameimagePlaceHolder;

  @NonNull
  public final FrameLayout frameimageTitleMain;

  /**
   * Typed as a rounded-corner image view subclass rather than plain ImageView, so callers get that
   * subclass's methods without a cast.
   */
  @NonNull
  public final Simpplr_Round_Corner_ImageView_2dp imageTitleMain;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewNoOfpeople;

  @NonNull
  public final ImageView imageViewSiteAccess;

  @NonNull
  public final ImageView imageviewPlaceHolder;

  @NonNull
  public final LinearLayout llayoutnoOfPeople;

  @NonNull
  public final RelativeLayout rLayoutFavorite;

  @NonNull
  public final RelativeLayout rLayoutOthers;

  @NonNull
  public final CustomTextView_Regular textViewNoOfPeople;

  @NonNull
  public final CustomTextView_Semibold textViewTitlText;

  /**
   * Assigns each reference exactly once, in the alphabetical order of the field names; a subclass
   * must pass its views in this order. _localFieldCount is the number of observable fields the
   * superclass will track.
   */
  protected FavouriteSitesRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView_Bold buttonOwner, FrameLayout frameimagePlaceHolder,
      FrameLayout frameimageTitleMain, Simpplr_Round_Corner_ImageView_2dp imageTitleMain,
      ImageView imageViewFavourite, ImageView imageViewNoOfpeople, ImageView imageViewSiteAccess,
      ImageView imageviewPlaceHolder, LinearLayout llayoutnoOfPeople, RelativeLayout rLayoutFavorite,
      RelativeLayout rLayoutOthers, CustomTextView_Regular textViewNoOfPeople,
      CustomTextView_Semibold textViewTitlText) {
    // The superclass keeps the root view and component. The view fields are final, so they can
    // only be set after this call and within this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOwner = buttonOwner;
    this.frameimagePlaceHolder = frameimagePlaceHolder;
    this.frameimageTitleMain = frameimageTitleMain;
    this.imageTitleMain = imageTitleMain;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewNoOfpeople = imageViewNoOfpeople;
    this.imageViewSiteAccess = imageViewSiteAccess;
    this.imageviewPlaceHolder = imageviewPlaceHolder;
    this.llayoutnoOfPeople = llayoutnoOfPeople;
    this.rLayoutFavorite = rLayoutFavorite;
    this.rLayoutOthers = rLayoutOthers;
    this.textViewNoOfPeople = textViewNoOfPeople;
    this.textViewTitlText = textViewTitlText;
  }

  @NonNull
  public static FavouriteSitesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, with DataBindingUtil.getDefaultComponent() passed as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the row root gets no parent layout
   * params and the caller must attach it.
   */
  @NonNull
  @Deprecated
  public static FavouriteSitesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.favourite_sites_row, null, false, _bindingComponent);
  }

  @NonNull
  public static FavouriteSitesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater apply that parent's layout params. attachToRoot true also
   * adds the row to root.
   */
  @NonNull
  @Deprecated
  public static FavouriteSitesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.favourite_sites_row, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  @NonNull
  public static FavouriteSitesRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteSitesRowBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast assumes the view is the root of favourite_sites_row.
    return (FavouriteSitesRowBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.favourite_sites_row);
  }
}
