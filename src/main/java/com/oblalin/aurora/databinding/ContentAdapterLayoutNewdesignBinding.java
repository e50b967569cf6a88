/*
 * Declares the typed view references for the content adapter row layout and the static entry
 * points that inflate or bind it. Subclasses fill the fields once through the protected
 * constructor. The factories return instances through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind, both keyed by R.layout.content_adapter_layout_newdesign. Fields marked
 * @Nullable are views that one layout variant lacks. The default implementation passes null for
 * the event date and time group and for the description text, while the sw600dp implementation
 * supplies them, so callers must null-check these before use.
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
import com.oblalin.aurora.views.customtextview.CustomTextView_Bold_Event;
import com.oblalin.aurora.views.customtextview.CustomTextView_Light_Event_Bottom;
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold;

public abstract class ContentAdapterLayoutNewdesignBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView_Regular buttonContentType;

  @NonNull
  public final View buttonMustread;

  @NonNull
  public final LinearLayout dateLayout;

  @Nullable
  public final LinearLayout eventDateFromToParent;

  @Nullable
  public final CustomTextView_Semibold eventFromToDate;

  @Nullable
  public final CustomTextView_Semibold eventFromToTime;

  @Nullable
  public final RelativeLayout eventTimeDateUI;

  @Nullable
  public final LinearLayout eventTimeFromToParent;

  @NonNull
  public final FrameLayout frameimagePlaceHolder;

  @NonNull
  public final FrameLayout frameimageTitleMain;

  @Nullable
  public final ImageView fromToDatePlaceholder;

  @Nullable
  public final ImageView fromToTimePlaceholder;

  @NonNull
  public final ImageView imageTitleMain;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageviewPlaceHolder;

  @NonNull
  public final LinearLayout lmainLayout;

  @NonNull
  public final CustomTextView_Light_Event_Bottom monthDate;

  @NonNull
  public final CustomTextView_Bold_Event monthMonth;

  @NonNull
  public final RelativeLayout rLayoutFavorite;

  @NonNull
  public final LinearLayout rLayoutOthers;

  @NonNull
  public final CustomTextView_Semibold textViewContentTitle;

  @NonNull
  public final CustomTextView_Regular textViewDate;

  /**
   * Present only in the sw600dp variant; in the default one this stays null.
   */
  @Nullable
  public final CustomTextView_Regular textViewDescription;

  /**
   * Assigns each reference exactly once. Parameters follow the alphabetical order of the field
   * names, and both subclasses pass their bindings[n] slots in that order. _localFieldCount is the
   * number of observable fields the superclass tracks, and both subclasses pass 0.
   */
  protected ContentAdapterLayoutNewdesignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView_Regular buttonContentType, View buttonMustread,
      LinearLayout dateLayout, LinearLayout eventDateFromToParent,
      CustomTextView_Semibold eventFromToDate, CustomTextView_Semibold eventFromToTime,
      RelativeLayout eventTimeDateUI, LinearLayout eventTimeFromToParent,
      FrameLayout frameimagePlaceHolder, FrameLayout frameimageTitleMain,
      ImageView fromToDatePlaceholder, ImageView fromToTimePlaceholder, ImageView imageTitleMain,
      ImageView imageViewFavourite, ImageView imageviewPlaceHolder, LinearLayout lmainLayout,
      CustomTextView_Light_Event_Bottom monthDate, CustomTextView_Bold_Event monthMonth,
      RelativeLayout rLayoutFavorite, LinearLayout rLayoutOthers,
      CustomTextView_Semibold textViewContentTitle, CustomTextView_Regular textViewDate,
      CustomTextView_Regular textViewDescription) {
    // The superclass keeps the root view and component. The view fields are final, so this
    // constructor is the only place they can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContentType = buttonContentType;
    this.buttonMustread = buttonMustread;
    this.dateLayout = dateLayout;
    this.eventDateFromToParent = eventDateFromToParent;
    this.eventFromToDate = eventFromToDate;
    this.eventFromToTime = eventFromToTime;
    this.eventTimeDateUI = eventTimeDateUI;
    this.eventTimeFromToParent = eventTimeFromToParent;
    this.frameimagePlaceHolder = frameimagePlaceHolder;
    this.frameimageTitleMain = frameimageTitleMain;
    this.fromToDatePlaceholder = fromToDatePlaceholder;
    this.fromToTimePlaceholder = fromToTimePlaceholder;
    this.imageTitleMain = imageTitleMain;
    this.imageViewFavourite = imageViewFavourite;
    this.imageviewPlaceHolder = imageviewPlaceHolder;
    this.lmainLayout = lmainLayout;
    this.monthDate = monthDate;
    this.monthMonth = monthMonth;
    this.rLayoutFavorite = rLayoutFavorite;
    this.rLayoutOthers = rLayoutOthers;
    this.textViewContentTitle = textViewContentTitle;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
  }

  @NonNull
  public static ContentAdapterLayoutNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, with DataBindingUtil.getDefaultComponent() passed as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
   * parent and the caller must add it to a container. The result is typed as this abstract class
   * whichever variant is inflated.
   */
  @NonNull
  @Deprecated
  public static ContentAdapterLayoutNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_adapter_layout_newdesign, null, false, _bindingComponent);
  }

  @NonNull
  public static ContentAdapterLayoutNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component. Passing attachToRoot as true with a null root gives
    // the parent nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater give the new row that parent's layout params. With
   * attachToRoot true, the row is also added to root.
   */
  @NonNull
  @Deprecated
  public static ContentAdapterLayoutNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_adapter_layout_newdesign, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  @NonNull
  public static ContentAdapterLayoutNewdesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentAdapterLayoutNewdesignBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view is the root of content_adapter_layout_newdesign; the returned
    // binding is the one for whichever layout variant that view came from.
    return (ContentAdapterLayoutNewdesignBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.content_adapter_layout_newdesign);
  }
}
