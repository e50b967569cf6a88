/*
 * Fixed integer ids, one per bindable variable name, which binding code passes instead of the
 * names to set or refresh a variable.
 */
package com.oblalin.aurora;

/**
 * The ids are neither contiguous nor in declaration order; they must stay distinct, because a
 * binding tells variables apart by these numbers.
 */
public class BR {
  /**
   * Zero is reserved: a change notification carrying _all means every property changed at once.
   */
  public static final int _all = 0;

  public static final int albumViewerViewModel = 2;

  public static final int appAdapter = 3;

  public static final int bindViewPagerAdapter = 4;

  public static final int favouriteContentAdapter = 16;

  public static final int favouriteContentViewModel = 17;

  public static final int helpFeedbackViewModel = 25;

  public static final int launchpadViewModel = 26;

  public static final int linksAdapter = 27;

  public static final int listOfApps = 28;

  public static final int listOfLink = 29;

  public static final int pageDetail = 39;

  public static final int favouriteSitesAdapter = 18;

  public static final int favouriteSitesViewModel = 19;

  public static final int bottomView = 5;

  public static final int nodataview = 36;

  public static final int pageDetaillayout = 40;

  public static final int skeletonAlbumViewmodel = 43;

  public static final int skeletonPageViewmodel = 44;

  public static final int toolbarview = 48;

  public static final int eventLocation = 12;

  public static final int organziersViewModel = 38;
  public static final int siteList = 46;

  public static final int siteFollowMembers = 45;

  public static final int clickmodel = 7;
}
