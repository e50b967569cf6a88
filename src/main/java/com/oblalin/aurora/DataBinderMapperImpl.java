/*
 * Resolves data-binding classes for the app's layouts. getDataBinder turns an R.layout id into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag to
 * choose the binding class, with a separate wide-screen (sw600dp) class for three layouts.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names a bindable-property id through InnerBrLookup.
 * The tables share no state at run time but must agree: a new layout needs an entry in both
 * lookups and a case in the switch, with the same tag text in each.
 */
package com.oblalin.aurora;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.databinding.FragmentAppsBindingImpl;
import com.oblalin.aurora.databinding.FragmentAppsAdapterBindingImpl;
import com.oblalin.aurora.databinding.FragmentLaunchpadParentBindingImpl;
import com.oblalin.aurora.databinding.FragmentLinksBindingImpl;
import com.oblalin.aurora.databinding.FragmentLinksAdapterBindingImpl;
import com.oblalin.aurora.databinding.HelpFeedbackActivityBindingImpl;
import com.oblalin.aurora.databinding.SkeletonLaunchpadBindingImpl;
import com.oblalin.aurora.databinding.ActivityFullscreenViewBindingImpl;
import com.oblalin.aurora.databinding.LayoutFullscreenImageBindingImpl;
import com.oblalin.aurora.databinding.ActivityFavouritesBindingImpl;
import com.oblalin.aurora.databinding.ContentAdapterLayoutNewdesignBindingImpl;
import com.oblalin.aurora.databinding.ContentAdapterLayoutNewdesignBindingSw600dpImpl;
import com.oblalin.aurora.databinding.FavouriteSitesRowBindingImpl;
import com.oblalin.aurora.databinding.FragmentFavouriteSitesBindingImpl;
import com.oblalin.aurora.databinding.ItemProgressBarBindingImpl;
import com.oblalin.aurora.databinding.FragmentSiteListingBindingImpl;
import com.oblalin.aurora.databinding.FragmentSitesDashboardAboutSitesBindingImpl;
import com.oblalin.aurora.databinding.FragmentSiteGridListBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads static tables that are filled once when their class loads, so an instance
 * holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids used only by the switch in getDataBinder. They need only be distinct and above zero,
   * because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for an unknown layout and getDataBinder reads 0 as
   * no match; nothing here depends on the jumps from 14 to 41 and 101.
   */
  private static final int LAYOUT_FRAGMENTAPPS = 1;

  private static final int LAYOUT_FRAGMENTAPPSADAPTER = 2;

  private static final int LAYOUT_FRAGMENTLAUNCHPADPARENT = 3;

  private static final int LAYOUT_FRAGMENTLINKS = 4;

  private static final int LAYOUT_FRAGMENTLINKSADAPTER = 5;

  private static final int LAYOUT_HELPFEEDBACKACTIVITY = 6;

  private static final int LAYOUT_SKELETONLAUNCHPAD = 7;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIEW = 8;

  private static final int LAYOUT_LAYOUTFULLSCREENIMAGE = 9;

  private static final int LAYOUT_ACTIVITYFAVOURITES = 10;

  private static final int LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN = 11;

  private static final int LAYOUT_FAVOURITESITESROW = 12;

  private static final int LAYOUT_FRAGMENTFAVOURITESITES = 13;

  private static final int LAYOUT_ITEMPROGRESSBAR = 14;

  /**
   * The constants from here to LAYOUT_SKELETONEVENTDETAIL start at 101; fragment_page_detail and
   * fragment_event_detail in this group each have a second binding class for sw600dp.
   */
  private static final int LAYOUT_FRAGMENTPAGEDETAIL = 101;

  private static final int LAYOUT_FRAGMENTCONTENTTOOLBAR = 102;

  private static final int LAYOUT_FRAGMENTPAGEDETAILVIEW = 103;

  private static final int LAYOUT_SKELETONPAGEDETAIL = 104;

  private static final int LAYOUT_SKELETONALBUMDETAIL = 105;

  private static final int LAYOUT_FRAGMENTCONTENTBOTTOMBAR = 106;

  private static final int LAYOUT_FRAGMENTCONTENTNODATA = 107;

  private static final int LAYOUT_ORGANIZERSLISTFRAGMENT = 108;

  private static final int LAYOUT_FRAGMENTEVENTLOCATION = 109;

  private static final int LAYOUT_FRAGMENTEVENTDETAIL = 110;

  private static final int LAYOUT_FRAGMENTEVENTDETAILVIEW = 111;

  private static final int LAYOUT_SKELETONEVENTDETAIL = 112;
  /**
   * Declared after the 101 group but numbered 41 to 43. Since only uniqueness matters, a new
   * constant must avoid every value already used, not just follow the last one declared.
   */
  private static final int LAYOUT_FRAGMENTSITELISTING = 41;

  private static final int LAYOUT_FRAGMENTSITEGRIDLIST = 42;

  private static final int LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES = 43;

  /**
   * Maps R.layout ids to the constants above. SparseIntArray keeps its keys sorted and looks them
   * up by binary search; 14 is only a starting capacity, and the array grows to take the 29
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // One entry per layout with a binding. If a layout is missing here, getDataBinder returns null
    // for it even when the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_apps_adapter, LAYOUT_FRAGMENTAPPSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_launchpad_parent, LAYOUT_FRAGMENTLAUNCHPADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_links, LAYOUT_FRAGMENTLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_links_adapter, LAYOUT_FRAGMENTLINKSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.help_feedback_activity, LAYOUT_HELPFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.skeleton_launchpad, LAYOUT_SKELETONLAUNCHPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_fullscreen_view, LAYOUT_ACTIVITYFULLSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_fullscreen_image, LAYOUT_LAYOUTFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_favourites, LAYOUT_ACTIVITYFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_adapter_layout_newdesign, LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.favourite_sites_row, LAYOUT_FAVOURITESITESROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_favourite_sites, LAYOUT_FRAGMENTFAVOURITESITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.item_progress_bar, LAYOUT_ITEMPROGRESSBAR);
    // A sw600dp variant has the same R.layout id as its default layout, so this one entry covers
    // both; the tag checked later tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_page_detail, LAYOUT_FRAGMENTPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_content_toolbar, LAYOUT_FRAGMENTCONTENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_page_detail_view, LAYOUT_FRAGMENTPAGEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.skeleton_page_detail, LAYOUT_SKELETONPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.skeleton_album_detail, LAYOUT_SKELETONALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_content_bottombar, LAYOUT_FRAGMENTCONTENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_content_nodata, LAYOUT_FRAGMENTCONTENTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.organizers_list_fragment, LAYOUT_ORGANIZERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_event_location, LAYOUT_FRAGMENTEVENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_event_detail_view, LAYOUT_FRAGMENTEVENTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.skeleton_event_detail, LAYOUT_SKELETONEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_site_listing, LAYOUT_FRAGMENTSITELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_site_grid_list, LAYOUT_FRAGMENTSITEGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_sites_dashboard_about_sites, LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES);
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.fragment_site_listing looks up
   * to 41, the view's tag must equal "layout/fragment_site_listing_0", and
   * FragmentSiteListingBindingImpl is built from the given component and view. An id not in the
   * table looks up to 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no constant uses 0, so the test below
    // doubles as a membership check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so views from other layouts never need
      // one.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a root with no tag is treated as an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control never leaves the switch
      // normally; the final return null is reached only for unknown layout ids.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAPPS: {
          // The literal's equals is called with the tag, so only a String with exactly this text
          // matches; both the layout name and the _0 suffix must agree with the key in
          // InnerLayoutIdLookup.
          if ("layout/fragment_apps_0".equals(tag)) {
            return new FragmentAppsBindingImpl(component, view);
          }
          // A tag naming another layout or a variant with no branch here throws instead of
          // returning null, so the caller cannot mistake a mismatch for an unknown layout.
          throw new IllegalArgumentException("The tag for fragment_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSADAPTER: {
          if ("layout/fragment_apps_adapter_0".equals(tag)) {
            return new FragmentAppsAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apps_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHPADPARENT: {
          if ("layout/fragment_launchpad_parent_0".equals(tag)) {
            return new FragmentLaunchpadParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launchpad_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKS: {
          if ("layout/fragment_links_0".equals(tag)) {
            return new FragmentLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_links is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKSADAPTER: {
          if ("layout/fragment_links_adapter_0".equals(tag)) {
            return new FragmentLinksAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_links_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPFEEDBACKACTIVITY: {
          if ("layout/help_feedback_activity_0".equals(tag)) {
            return new HelpFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONLAUNCHPAD: {
          if ("layout/skeleton_launchpad_0".equals(tag)) {
            return new SkeletonLaunchpadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skeleton_launchpad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIEW: {
          if ("layout/activity_fullscreen_view_0".equals(tag)) {
            return new ActivityFullscreenViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFULLSCREENIMAGE: {
          if ("layout/layout_fullscreen_image_0".equals(tag)) {
            return new LayoutFullscreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fullscreen_image is invalid. Received: " + tag);
        }

        case  LAYOUT_ACTIVITYFAVOURITES: {
          if ("layout/activity_favourites_0".equals(tag)) {
            return new ActivityFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
        }
        // Two variants of one layout: a root tagged from the default folder gets
        // FragmentPageDetailBindingImpl, one tagged from layout-sw600dp gets
        // FragmentPageDetailBindingSw600dpImpl. Both arrive with the same layoutId, so only the
        // tag can choose.
        case  LAYOUT_FRAGMENTPAGEDETAIL: {
          if ("layout/fragment_page_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentPageDetailBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_page_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentPageDetailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTOOLBAR: {
          if ("layout/fragment_content_toolbar_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentContentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEDETAILVIEW: {
          if ("layout/fragment_page_detail_view_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentPageDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONPAGEDETAIL: {
          if ("layout/skeleton_page_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.SkeletonPageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skeleton_page_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONALBUMDETAIL: {
          if ("layout/skeleton_album_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.SkeletonAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skeleton_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTBOTTOMBAR: {
          if ("layout/fragment_content_bottombar_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentContentBottombarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTNODATA: {
          if ("layout/fragment_content_nodata_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentContentNodataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_nodata is invalid. Received: " + tag);
        }
        case  LAYOUT_ORGANIZERSLISTFRAGMENT: {
          if ("layout/organizers_list_fragment_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.OrganizersListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for organizers_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTLOCATION: {
          if ("layout/fragment_event_location_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentEventLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_location is invalid. Received: " + tag);
        }
        // Same two-variant pattern as fragment_page_detail. For a layout without a sw600dp branch,
        // a sw600dp tag falls through to the throw.
        case  LAYOUT_FRAGMENTEVENTDETAIL: {
          if ("layout/fragment_event_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentEventDetailBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_event_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentEventDetailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAILVIEW: {
          if ("layout/fragment_event_detail_view_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.FragmentEventDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONEVENTDETAIL: {
          if ("layout/skeleton_event_detail_0".equals(tag)) {
            return new com.oblalin.aurora.databinding.SkeletonEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skeleton_event_detail is invalid. Received: " + tag);
        }
        // The third layout with a sw600dp branch. Its constant is 11 but its case comes after
        // LAYOUT_SKELETONEVENTDETAIL; case order has no effect on which branch runs.
        case  LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN: {
          if ("layout/content_adapter_layout_newdesign_0".equals(tag)) {
            return new ContentAdapterLayoutNewdesignBindingImpl(component, view);
          }
          if ("layout-sw600dp/content_adapter_layout_newdesign_0".equals(tag)) {
            return new ContentAdapterLayoutNewdesignBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_adapter_layout_newdesign is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITESITESROW: {
          if ("layout/favourite_sites_row_0".equals(tag)) {
            return new FavouriteSitesRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_sites_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITESITES: {
          if ("layout/fragment_favourite_sites_0".equals(tag)) {
            return new FragmentFavouriteSitesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite_sites is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSBAR: {
          if ("layout/item_progress_bar_0".equals(tag)) {
            return new ItemProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_bar is invalid. Received: " + tag);
        }
        // The site layouts numbered 41 to 43 close the switch and follow the same one-tag rule as
        // the others.
        case  LAYOUT_FRAGMENTSITELISTING: {
          if ("layout/fragment_site_listing_0".equals(tag)) {
            return new FragmentSiteListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEGRIDLIST: {
          if ("layout/fragment_site_grid_list_0".equals(tag)) {
            return new FragmentSiteGridListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_grid_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES: {
          if ("layout/fragment_sites_dashboard_about_sites_0".equals(tag)) {
            return new FragmentSitesDashboardAboutSitesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sites_dashboard_about_sites is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from INTERNAL_LAYOUT_ID_LOOKUP get here; null tells the caller this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout whose binding covers several root views. Null or empty input returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout the method either throws on a missing tag
      // or returns null; this overload builds no binding for any layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id; a null or unknown tag gives 0. Example:
   * "layout-sw600dp/fragment_event_detail_0" and "layout/fragment_event_detail_0" both give
   * R.layout.fragment_event_detail.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer objects, so a miss comes back as null and must become 0 here; unboxing
    // it directly would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable-property id, or null for an id with no entry, such as 1, which
   * is absent from InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one builds on. The only one is the base adapters mapper from the
   * data-binding library, whose bindings can then be resolved alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is filled the first time convertBrIdToString touches it,
   * not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * 14 is only a starting capacity; SparseArray grows to take the 25 ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Ids are put out of order and with gaps; SparseArray sorts keys on insertion, so the order
      // here makes no difference to lookups.
      sKeys.put(0, "_all");
      sKeys.put(2, "albumViewerViewModel");
      sKeys.put(3, "appAdapter");
      sKeys.put(4, "bindViewPagerAdapter");
      sKeys.put(16, "favouriteContentAdapter");
      sKeys.put(17, "favouriteContentViewModel");
      sKeys.put(25, "helpFeedbackViewModel");
      sKeys.put(26, "launchpadViewModel");
      sKeys.put(27, "linksAdapter");
      sKeys.put(28, "listOfApps");
      sKeys.put(29, "listOfLink");
      sKeys.put(39, "pageDetail");
      // These ids interleave with the earlier ones. put overwrites an existing key, so a duplicate
      // id would silently replace the earlier name.
      sKeys.put(18, "favouriteSitesAdapter");
      sKeys.put(19, "favouriteSitesViewModel");
      sKeys.put(5, "bottomView");
      sKeys.put(36, "nodataview");
      sKeys.put(40, "pageDetaillayout");
      sKeys.put(43, "skeletonAlbumViewmodel");
      sKeys.put(44, "skeletonPageViewmodel");
      sKeys.put(48, "toolbarview");
      sKeys.put(12, "eventLocation");
      sKeys.put(38, "organziersViewModel");
      sKeys.put(46, "siteList");
      sKeys.put(45, "siteFollowMembers");
      sKeys.put(7, "clickmodel");
    }
  }

  /**
   * Same holder pattern as InnerBrLookup, filled on the first getLayoutId call. Its keys are the
   * exact tag strings getDataBinder accepts: all 32, one per layout plus the three sw600dp
   * variants.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 12 is only an initial capacity; the HashMap resizes as the 32 tags are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_apps_0", com.oblalin.aurora.R.layout.fragment_apps);
      sKeys.put("layout/fragment_apps_adapter_0", com.oblalin.aurora.R.layout.fragment_apps_adapter);
      sKeys.put("layout/fragment_launchpad_parent_0", com.oblalin.aurora.R.layout.fragment_launchpad_parent);
      sKeys.put("layout/fragment_links_0", com.oblalin.aurora.R.layout.fragment_links);
      sKeys.put("layout/fragment_links_adapter_0", com.oblalin.aurora.R.layout.fragment_links_adapter);
      sKeys.put("layout/help_feedback_activity_0", com.oblalin.aurora.R.layout.help_feedback_activity);
      sKeys.put("layout/skeleton_launchpad_0", com.oblalin.aurora.R.layout.skeleton_launchpad);
      sKeys.put("layout/activity_fullscreen_view_0", com.oblalin.aurora.R.layout.activity_fullscreen_view);
      sKeys.put("layout/layout_fullscreen_image_0", com.oblalin.aurora.R.layout.layout_fullscreen_image);
      sKeys.put("layout/activity_favourites_0", com.oblalin.aurora.R.layout.activity_favourites);
      sKeys.put("layout/content_adapter_layout_newdesign_0", com.oblalin.aurora.R.layout.content_adapter_layout_newdesign);
      // A sw600dp tag maps to the same R.layout id as its default, so getLayoutId cannot tell the
      // variants apart; only getDataBinder, which sees the tag itself, chooses between the two
      // binding classes.
      sKeys.put("layout-sw600dp/content_adapter_layout_newdesign_0", com.oblalin.aurora.R.layout.content_adapter_layout_newdesign);
      sKeys.put("layout/favourite_sites_row_0", com.oblalin.aurora.R.layout.favourite_sites_row);
      sKeys.put("layout/fragment_favourite_sites_0", com.oblalin.aurora.R.layout.fragment_favourite_sites);
      sKeys.put("layout/item_progress_bar_0", com.oblalin.aurora.R.layout.item_progress_bar);
      sKeys.put("layout/fragment_page_detail_0", com.oblalin.aurora.R.layout.fragment_page_detail);
      sKeys.put("layout/fragment_content_toolbar_0", com.oblalin.aurora.R.layout.fragment_content_toolbar);
      sKeys.put("layout/fragment_page_detail_view_0", com.oblalin.aurora.R.layout.fragment_page_detail_view);
      sKeys.put("layout/skeleton_page_detail_0", com.oblalin.aurora.R.layout.skeleton_page_detail);
      sKeys.put("layout/skeleton_album_detail_0", com.oblalin.aurora.R.layout.skeleton_album_detail);
      sKeys.put("layout/fragment_content_bottombar_0", com.oblalin.aurora.R.layout.fragment_content_bottombar);
      sKeys.put("layout/fragment_content_nodata_0", com.oblalin.aurora.R.layout.fragment_content_nodata);
      sKeys.put("layout/organizers_list_fragment_0", com.oblalin.aurora.R.layout.organizers_list_fragment);
      sKeys.put("layout/fragment_event_location_0", com.oblalin.aurora.R.layout.fragment_event_location);
      sKeys.put("layout/fragment_event_detail_0", com.oblalin.aurora.R.layout.fragment_event_detail);
      sKeys.put("layout/fragment_event_detail_view_0", com.oblalin.aurora.R.layout.fragment_event_detail_view);
      sKeys.put("layout/skeleton_event_detail_0", com.oblalin.aurora.R.layout.skeleton_event_detail);
      // These two sw600dp tags come last, but a HashMap keeps no insertion order, so their
      // position here does not matter.
      sKeys.put("layout-sw600dp/fragment_event_detail_0", com.oblalin.aurora.R.layout.fragment_event_detail);
      sKeys.put("layout-sw600dp/fragment_page_detail_0", com.oblalin.aurora.R.layout.fragment_page_detail);
      sKeys.put("layout/fragment_site_listing_0", com.oblalin.aurora.R.layout.fragment_site_listing);
      sKeys.put("layout/fragment_site_grid_list_0", com.oblalin.aurora.R.layout.fragment_site_grid_list);
      sKeys.put("layout/fragment_sites_dashboard_about_sites_0", com.oblalin.aurora.R.layout.fragment_sites_dashboard_about_sites);
    }
  }
}
