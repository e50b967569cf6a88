/*
 * Declares the typed views and the eventLocation variable of the fragment_event_location layout. A
 * concrete subclass fills the final view fields once through the constructor and implements
 * setEventLocation. Callers read the views directly and get the variable back through
 * getEventLocation. The static bind attaches an already inflated view using DataBindingUtil's
 * default component, and the layout id tells the library which binding to build.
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
 * Binding for fragment_event_location. The detail layouts include it and hand it the page view model
 * through setEventLocation.
 */
public abstract class FragmentEventLocationBinding extends ViewDataBinding {
  /**
   * Each reference is final and set once in the constructor, so it stays fixed for the binding's
   * lifetime.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.RelativeLayout backbutton_action;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular locationTextview;

  @NonNull
  public final android.widget.LinearLayout directionsLayout;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Regular directionsTextView;

  @NonNull
  public final com.oblalin.aurora.views.customtextview.CustomTextView_Semibold viewInMapsTextView;

  /**
   * Holds the value last passed to setEventLocation and stays null until then; the getter returns
   * it as is.
   */
  @Bindable
  protected PageViewModel mEventLocation;

  protected FragmentEventLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.RelativeLayout backbutton_action,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular locationTextview,
      android.widget.LinearLayout directionsLayout,
      com.oblalin.aurora.views.customtextview.CustomTextView_Regular directionsTextView,
      com.oblalin.aurora.views.customtextview.CustomTextView_Semibold viewInMapsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backbutton_action = backbutton_action;
    this.locationTextview = locationTextview;
    this.directionsLayout = directionsLayout;
    this.directionsTextView = directionsTextView;
    this.viewInMapsTextView = viewInMapsTextView;
  }

  /**
   * The subclass stores the value in mEventLocation, marks it dirty and schedules a rebind.
   */
  public abstract void setEventLocation(@Nullable PageViewModel eventLocation);

  @Nullable
  public PageViewModel getEventLocation() {
    return mEventLocation;
  }

  /**
   * The view must already be inflated; the result is cast to this type for the
   * fragment_event_location layout id.
   */
  public static FragmentEventLocationBinding bind(@NonNull View view) {
    return (FragmentEventLocationBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_event_location);
  }
}
