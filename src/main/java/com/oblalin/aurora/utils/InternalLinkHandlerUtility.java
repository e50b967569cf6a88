/*
 * Turns a link, given as a JSON string, into navigation inside the app or a hand-off to another
 * app. internalLinkClickHandlingDeepLink parses the string into a LinkJson, branches on its link
 * type (Internal, External or Target), and for Internal links also branches on the landing view.
 * Each branch either starts an activity with extras for the target screen, opens a fragment
 * through MyUtility.startFragment, starts a search, or passes the redirect URL to
 * MyUtility.handleUnsupportedLinks. When the link came from a deep link, finishCurrentActivity
 * closes the screen that handled it after the new one is started. A static callback set by one
 * overload receives scroll offsets for Target links.
 */
package com.oblalin.aurora.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.ContentDetails.LinkJson;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity;
import com.oblalin.aurora.Navigationdrawer.profile.Profile_UserBlogs_Activity;
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

/**
 * Has only static members, so it is used without an instance, and the offset callback field is
 * shared by every caller in the process.
 */
public class InternalLinkHandlerUtility {

    /**
     * Set only by the overload that takes a callback and read only in the Target branch. Because
     * it is static, a later call through the other overload keeps whatever callback an earlier
     * call stored.
     */
    public static WebViewTragetOffset webViewTragetOffsets;

    /**
     * Callback given the positive offsetTop value of a Target link, so the caller's web view can
     * scroll to that position.
     */
    public interface WebViewTragetOffset {
        void offsetValue(int OffsetValue);
    }

    /**
     * Stores the callback before dispatching, so a Target link in this same call reaches it. It
     * passes fromDeepLink as false, which means no deep-link analytics and false for the
     * fromDeeplink extras.
     */
    public static void internalLinkClickHandling(WebViewTragetOffset webViewTragetOffset, final String linkData, final Context context, boolean isComingFromDeeplink) {
        webViewTragetOffsets = webViewTragetOffset;
        internalLinkClickHandlingDeepLink(false, linkData, context, isComingFromDeeplink);
    }

    /**
     * Same dispatch as the overload above, without replacing the stored offset callback.
     */
    public static void internalLinkClickHandling(final String linkData, final Context context, boolean isComingFromDeeplink) {
        internalLinkClickHandlingDeepLink(false, linkData, context, isComingFromDeeplink);
    }

    /**
     * Callers invoke this after startActivity, so the next screen is launched before the current
     * one closes. Home, which shows the screens that links land on, and contexts that are not a
     * BaseActivity are left open.
     */
    private static void finishCurrentActivity(Context context, boolean isComingFromDeeplink) {
        // The isComingFromDeeplink check comes first, so a link tapped inside the app never closes
        // the screen it was tapped on. Only deep-link handling replaces the current screen.
        if (isComingFromDeeplink && (context instanceof BaseActivity) && !(context instanceof Home_BaseActivity)) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Uses two separate flags. fromDeepLink controls the analytics events and the fromDeeplink or
     * isComingFromDeeplink extras sent to detail screens. isComingFromDeeplink controls whether
     * the current screen is finished and whether Home's deep-link state is reset before an
     * unsupported link is handed off. If the device is offline or the data is null or "undefined",
     * the method returns without doing anything.
     */
    public static void internalLinkClickHandlingDeepLink(boolean fromDeepLink, final String linkData, final Context context, boolean isComingFromDeeplink) {
        // The "undefined" check ignores case, so "Undefined" is also dropped before it reaches
        // Gson.
        if (MyUtility.isConnected() && linkData != null && !linkData.equalsIgnoreCase("undefined")) {
            try {
                // Malformed JSON makes Gson throw, and the catch block below handles it like any
                // other failure. A null result is handled by the null checks on each type branch.
                LinkJson linkJson = new Gson().fromJson(linkData, LinkJson.class);

                // Link types are compared ignoring case. A link whose type is not Internal,
                // External or Target, or has no type, matches no branch and is silently ignored.
                if (linkJson != null && linkJson.getLinkType() != null && linkJson.getLinkType().equalsIgnoreCase("Internal")) {
                    // The event is sent before any navigation is tried, so it is logged even when
                    // the link later turns out to be unsupported.
                    if (fromDeepLink) {
                        sendDeepLinkAnalyticsEvent(linkJson.getLandingView(), linkJson.getLinkType());
                    }
                    // A null or empty landing view skips the switch. The link is then treated as a
                    // mailto link if its URL allows, and otherwise as unsupported.
                    if (linkJson.getLandingView() != null && linkJson.getLandingView().length() > 0) {

                        // A String switch compares with equals, so landing views must match case
                        // exactly, unlike the case-insensitive link type and sub-navigation
                        // checks.
                        switch (linkJson.getLandingView()) {
                            case "HomeDashboard": {
                                // "Latest" and any other or missing sub-navigation build the same
                                // dashboard intent. Only "Popular" adds loadPopular.
                                String subNavigationHomeDashboard = linkJson.getSubNavigation();
                                if (subNavigationHomeDashboard != null && subNavigationHomeDashboard.equalsIgnoreCase("Latest")) {
                                    Intent intent = new Intent(context, Home_BaseActivity.class)
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("startDashboard", true);
                                    context.startActivity(intent);
                                } else if (subNavigationHomeDashboard != null && subNavigationHomeDashboard.equalsIgnoreCase("Popular")) {
                                    Intent intent = new Intent(context, Home_BaseActivity.class)
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("startDashboard", true)
                                            .putExtra("loadPopular", true);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, Home_BaseActivity.class)
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("startDashboard", true);
                                    context.startActivity(intent);
                                }
                                finishCurrentActivity(context, isComingFromDeeplink);
                                break;
                            }
                            // tabsView stays true only when the sub-navigation names a known tab.
                            // For example, "following" gives tab 1 and "categories" gives tab 2,
                            // while a null or unknown value clears tabsView.
                            case "Sites": {
                                boolean tabsView = true;
                                String subNavigationSites = linkJson.getSubNavigation();
                                Intent intent = new Intent(context, Home_BaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("loadSiteListing", true);
                                if (subNavigationSites != null) {
                                    if (subNavigationSites.equalsIgnoreCase("Featured") || subNavigationSites.equalsIgnoreCase("New") || subNavigationSites.equalsIgnoreCase("Latest")) {
                                        intent.putExtra("tab", 0);
                                    } else if (subNavigationSites.equalsIgnoreCase("Following")) {
                                        intent.putExtra("tab", 1);
                                    } else if (subNavigationSites.equalsIgnoreCase("Categories")) {
                                        intent.putExtra("tab", 2);
                                    } else {
                                        tabsView = false;
                                    }
                                } else {
                                    tabsView = false;
                                }

                                // A non-empty category ID wins over any tab. The category site
                                // list opens as a fragment in the current context, with listType 5
                                // and an empty category name, and the current screen is not
                                // finished.
                                if (linkJson.getCategoryID() != null && linkJson.getCategoryID().length() > 0) {
                                    SiteListingFragment siteListingFragment = new SiteListingFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("categoryName", "");
                                    bundle.putString("categoryId", linkJson.getCategoryID());
                                    bundle.putInt("listType", 5);
                                    siteListingFragment.setArguments(bundle);
                                    MyUtility.startFragment(context, false, siteListingFragment, "", "");
                                } else if (tabsView) {
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else {
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;
                            }

                            // Only null is rejected here, so an empty category ID still opens the
                            // fragment. The Sites branch above also requires a length above zero.
                            case "CategorySiteList":
                                if (linkJson.getCategoryID() != null) {
                                    SiteListingFragment siteListingFragment = new SiteListingFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("categoryName", "");
                                    bundle.putString("categoryId", linkJson.getCategoryID());
                                    bundle.putInt("listType", 5);
                                    siteListingFragment.setArguments(bundle);
                                    MyUtility.startFragment(context, false, siteListingFragment, "", "");
                                } else {
                                    // The same pattern is used throughout: for a deep link landing
                                    // on Home, resetStateForDeepLink runs before the
                                    // unsupported-link handler, and for any other context only the
                                    // handler runs.
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;
                            // Checks in order of priority. A people ID equal to the signed-in
                            // user's opens SelfProfile. Any other non-empty people ID opens
                            // OtherProfile. If there is no usable people ID, a non-empty user ID
                            // opens OtherProfile tagged comingFrom "contentFeed". If none of these
                            // apply, the link is unsupported.
                            case "ProfileDetail":
                                String profileId = linkJson.getPeopleID();
                                String userId = linkJson.getUserID();
                                // The stored people ID is compared ignoring case, so an ID that
                                // differs from the user's only in letter case still opens the
                                // user's own profile.
                                if (profileId != null && profileId.equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {
                                    Intent intent = new Intent(context, DetailActivity_All.class)
                                            .putExtra("contentType", "SelfProfile");
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else if (profileId != null && !profileId.isEmpty()) {
                                    Intent intent = new Intent(context, DetailActivity_All.class)
                                            .putExtra("peopleId", profileId)
                                            .putExtra("contentType", "OtherProfile");
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else if (userId != null && !userId.isEmpty()) {
                                    Intent intent = new Intent(context, DetailActivity_All.class)
                                            .putExtra("peopleId", userId)
                                            .putExtra("comingFrom", "contentFeed")
                                            .putExtra("contentType", "OtherProfile");
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;

                            // Launches Home with the people list and never calls
                            // finishCurrentActivity, so the current screen stays open even for a
                            // deep link.
                            case "People":

                                context.startActivity(new Intent(context, Home_BaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("loadPeopleList", true));
                                break;
                            // Sub-navigation maps to Favorites tabs: Sites 0, People 1, Content 2,
                            // Feed 3, Files 4. A null or unknown value adds no tab extra and
                            // leaves the choice to Home.
                            case "Favorites": {
                                String subNavigationFav = linkJson.getSubNavigation();
                                Intent intent = new Intent(context, Home_BaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("loadFavListing", true);
                                if (subNavigationFav != null) {
                                    if (subNavigationFav.equalsIgnoreCase("Sites")) {
                                        intent.putExtra("tab", 0);
                                    } else if (subNavigationFav.equalsIgnoreCase("People")) {
                                        intent.putExtra("tab", 1);
                                    } else if (subNavigationFav.equalsIgnoreCase("Content")) {
                                        intent.putExtra("tab", 2);
                                    } else if (subNavigationFav.equalsIgnoreCase("Feed")) {
                                        intent.putExtra("tab", 3);
                                    } else if (subNavigationFav.equalsIgnoreCase("Files")) {
                                        intent.putExtra("tab", 4);
                                    }
                                }
                                context.startActivity(intent);
                                finishCurrentActivity(context, isComingFromDeeplink);
                                break;
                            }
                            // shouldLoadPage already hands a rejected link to the unsupported
                            // handler, so a false result here just breaks out of the switch.
                            case "Events":
                                if (shouldLoadPage(linkJson.getPeopleID(), context, isComingFromDeeplink, linkJson.getRedirectURL())) {
                                    context.startActivity(new Intent(context, Home_BaseActivity.class)
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("comingFromLink", true)
                                            .putExtra("loadEvents", true));
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                }
                                break;
                            // Uses the same people-ID gate as Events, with loadMustRead as the
                            // flag for Home.
                            case "MustReads":
                                if (shouldLoadPage(linkJson.getPeopleID(), context, isComingFromDeeplink, linkJson.getRedirectURL())) {
                                    context.startActivity(new Intent(context, Home_BaseActivity.class)
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("comingFromLink", true)
                                            .putExtra("loadMustRead", true));
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                }
                                break;
                            // Like People, this opens the home feed without finishing the current
                            // screen.
                            case "HomeFeed":
                                context.startActivity(new Intent(context, Home_BaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("loadHomeFeed", true));
                                break;
                            // The extra is named isComingFromDeeplink but carries fromDeepLink,
                            // not the parameter of that name. The current screen is not finished
                            // here.
                            case "FeedDetail":

                                context.startActivity(new Intent(context, FeedBaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("isComingFromDeeplink", fromDeepLink)
                                        .putExtra("contentType", "FeedComment")
                                        .putExtra("feedId", linkJson.getFeedID()));
                                break;
                            // Opens the user's blog list as a fragment in the current context. An
                            // empty or missing people ID falls through to the unsupported handler.
                            case "ProfileBlogList":
                                if (linkJson.getPeopleID() != null && linkJson.getPeopleID().length() > 0) {
                                    MyUtility.startFragment(context, false, Profile_UserBlogs_Activity.newInstance(linkJson.getPeopleID()), "", "");
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;
                            // Provider, directory and site ID pass through unchecked and may be
                            // null. Only the file ID is required, and location and rootDirectory
                            // are sent as empty strings.
                            case "FileDetail":
                                if (linkJson.getFileID() != null && linkJson.getFileID().length() > 0) {
                                    Intent intent = new Intent(context, DetailActivity_All.class)
                                            .putExtra("contentType", "FileDetail")
                                            .putExtra("fileid", linkJson.getFileID())
                                            .putExtra("context", linkJson.getProvider())
                                            .putExtra("Directory", linkJson.getDirectory())
                                            .putExtra("SiteID", linkJson.getSiteID())
                                            .putExtra("location", "")
                                            .putExtra("rootDirectory", "");
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else {
                                    // A file link without an ID shows MyUtility.ExternalFileAlert
                                    // instead of the unsupported-link handler. Its redirect URL is
                                    // not used.
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.ExternalFileAlert(context);
                                }
                                break;
                            // The moderation flag is read before any ID check and is sent as
                            // showApprovreject to each detail screen. A referral event with source
                            // "email_link" is logged only for real deep links, and only once the
                            // content ID and type are present.
                            case "ContentDetail": {
                                boolean showApprovreject = linkJson.getModeration();
                                if (linkJson.getContentID() != null && linkJson.getContentID().length() > 0 && linkJson.getContentType() != null) {
                                    if (fromDeepLink) {
                                        FireBaseAnalytics.getInstance().setEvent_content_referral(linkJson.getContentID(), linkJson.getContentType(), "email_link", "");
                                    }
                                    // Recognized types, ignoring case, are Event, Album, Page and
                                    // three blog spellings. Any other non-empty type matches no
                                    // branch, so nothing is opened and the unsupported handler is
                                    // not called.
                                    if (!linkJson.getContentType().isEmpty()) {
                                        if (linkJson.getContentType().equalsIgnoreCase("Event")) {
                                            Intent intent = new Intent(context, DetailActivity_All.class)
                                                    .putExtra("contentType", "EventDetail")
                                                    .putExtra("showApprovreject", showApprovreject)
                                                    .putExtra("fromDeeplink", fromDeepLink)
                                                    .putExtra("contentId", linkJson.getContentID());
                                            context.startActivity(intent);
                                            finishCurrentActivity(context, isComingFromDeeplink);
                                        } else if (linkJson.getContentType().equalsIgnoreCase("Album")) {
                                            // Album detail also gets an empty mediaId, so it opens
                                            // the album itself rather than a single item.
                                            Intent intent = new Intent(context, DetailActivity_All.class)
                                                    .putExtra("contentType", "AlbumDetail")
                                                    .putExtra("showApprovreject", showApprovreject)
                                                    .putExtra("mediaId", "")
                                                    .putExtra("fromDeeplink", fromDeepLink)
                                                    .putExtra("contentId", linkJson.getContentID());
                                            context.startActivity(intent);
                                            finishCurrentActivity(context, isComingFromDeeplink);
                                        } else if (linkJson.getContentType().equalsIgnoreCase("Page")) {
                                            Intent intent = new Intent(context, DetailActivity_All.class)
                                                    .putExtra("contentType", "PageDetail")
                                                    .putExtra("showApprovreject", showApprovreject)
                                                    .putExtra("fromDeeplink", fromDeepLink)
                                                    .putExtra("contentId", linkJson.getContentID());
                                            context.startActivity(intent);
                                            finishCurrentActivity(context, isComingFromDeeplink);
                                        } else if (linkJson.getContentType().equalsIgnoreCase("Blog")
                                                || linkJson.getContentType().equalsIgnoreCase("Blogpost")
                                                || linkJson.getContentType().equalsIgnoreCase("blog_post")) {
                                            Intent intent = new Intent(context, DetailActivity_All.class)
                                                    .putExtra("contentType", "BlogDetail")
                                                    .putExtra("showApprovreject", showApprovreject)
                                                    .putExtra("fromDeeplink", fromDeepLink)
                                                    .putExtra("contentId", linkJson.getContentID());
                                            context.startActivity(intent);
                                            finishCurrentActivity(context, isComingFromDeeplink);
                                        }
                                    } else {
                                        // A content type that is present but empty is treated as
                                        // an unsupported link.
                                        if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                            ((Home_BaseActivity) context).resetStateForDeepLink();
                                        }
                                        MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                    }
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                            }
                            break;
                            // The topic name takes priority over the term, and either one starts
                            // the search without quotes. If both fail MyUtility.isValidString, the
                            // link is unsupported.
                            case "GlobalSearch":
                                if (MyUtility.isValidString(linkJson.getTopicName())) {
                                    MyUtility.callGlobleSearch_withoutQuotes(linkJson.getTopicName(), context);
                                } else if (MyUtility.isValidString(linkJson.getTerm())) {
                                    MyUtility.callGlobleSearch_withoutQuotes(linkJson.getTerm(), context);
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;
                            // Takes only the term and uses callGlobleSearch rather than the
                            // without-quotes variant used by GlobalSearch.
                            case "Topic":
                                if (linkJson.getTerm() != null && linkJson.getTerm().length() > 0) {
                                    MyUtility.callGlobleSearch(linkJson.getTerm(), context);
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                                break;
                            // Sub-navigation "Actionable", ignoring case, opens tab 2. Every other
                            // value, including null, opens tab 1.
                            case "Notification": {
                                Intent intent = new Intent(context, Home_BaseActivity.class)
                                        .putExtra("comingfrom", "SplashActivity")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("loadNotificationTab", true);
                                if (linkJson.getSubNavigation() != null && linkJson.getSubNavigation().equalsIgnoreCase("Actionable")) {
                                    intent.putExtra("tab", 2);
                                } else {
                                    intent.putExtra("tab", 1);
                                }
                                context.startActivity(intent);
                                finishCurrentActivity(context, isComingFromDeeplink);
                            }
                            break;
                            // The link's category ID is used as the page ID, so a page link needs
                            // both a site ID and a category ID, and each must be non-empty.
                            case "CategoryPageList": {
                                String siteId = linkJson.getSiteID();
                                String pageId = linkJson.getCategoryID();
                                if (siteId != null && siteId.length() > 0 && pageId != null && pageId.length() > 0) {
                                    Sites_DashBoard_Pages_PageDetail_Activity fragment = Sites_DashBoard_Pages_PageDetail_Activity.newInstance(siteId, pageId, "");
                                    MyUtility.startFragment(context, false, fragment, "", "");
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                            }
                            break;
                            // Unlike FeedDetail, this finishes the current screen after opening
                            // the feed item.
                            case "ContentFeed":
                                context.startActivity(new Intent(context, FeedBaseActivity.class)
                                        .putExtra("contentType", "ContentFeedItem")
                                        .putExtra("comingFromLink", true)
                                        .putExtra("isComingFromDeeplink", fromDeepLink)
                                        .putExtra("feedId", linkJson.getFeedID()));
                                finishCurrentActivity(context, isComingFromDeeplink);
                                break;

                            // Either a site ID or a chatter group ID is enough, and both are
                            // passed through even if one is null. It always lands on tab 5 and
                            // landTo "5". With neither ID, nothing happens.
                            case "SiteFeed":
                                if (isValidId(linkJson.getSiteID())
                                        || isValidId(linkJson.getChatterGroupId())) {
                                    Intent intent = new Intent(context, SiteDetailBase_Activity.class)
                                            .putExtra("siteId", linkJson.getSiteID())
                                            .putExtra("chatterGroupId", linkJson.getChatterGroupId())
                                            .putExtra("contentType", "SiteRequest")
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("comingFromLink", true)
                                            .putExtra("loadFavListing", true);
                                    intent.putExtra("tab", 5);
                                    intent.putExtra("landTo", "5");
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                }
                                break;

                            // Sub-navigation maps to site tabs, with the tab as an int and landTo
                            // as the same number in a string: Dashboard 0, About 1, Pages 2,
                            // Events 3, Albums 4, SiteFeed 5. A null or unknown value adds neither
                            // extra.
                            case "SiteDetail": {
                                String subNavigationSiteDetail = linkJson.getSubNavigation();
                                if (isValidId(linkJson.getSiteID())
                                        || isValidId(linkJson.getChatterGroupId())) {
                                    Intent intent = new Intent(context, SiteDetailBase_Activity.class)
                                            .putExtra("siteId", linkJson.getSiteID())
                                            .putExtra("chatterGroupId", linkJson.getChatterGroupId())
                                            .putExtra("contentType", "SiteRequest")
                                            .putExtra("comingfrom", "SplashActivity")
                                            .putExtra("comingFromLink", true)
                                            .putExtra("loadFavListing", true);
                                    if (subNavigationSiteDetail != null) {
                                        if (subNavigationSiteDetail.equalsIgnoreCase("Dashboard")) {
                                            intent.putExtra("tab", 0);
                                            intent.putExtra("landTo", "0");
                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("About")) {
                                            intent.putExtra("tab", 1);
                                            intent.putExtra("landTo", "1");

                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("Pages")) {
                                            intent.putExtra("tab", 2);
                                            intent.putExtra("landTo", "2");
                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("Events")) {
                                            intent.putExtra("tab", 3);
                                            intent.putExtra("landTo", "3");
                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("Albums")) {
                                            intent.putExtra("tab", 4);
                                            intent.putExtra("landTo", "4");
                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("Albums")) {
                                            intent.putExtra("tab", 4);
                                            intent.putExtra("landTo", "4");
                                        } else if (subNavigationSiteDetail.equalsIgnoreCase("SiteFeed")) {
                                            intent.putExtra("tab", 5);
                                            intent.putExtra("landTo", "5");
                                        }
                                    }
                                    context.startActivity(intent);
                                    finishCurrentActivity(context, isComingFromDeeplink);
                                } else {
                                    if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                        ((Home_BaseActivity) context).resetStateForDeepLink();
                                    }
                                    MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                }
                            }
                            break;
                            // A landing view not listed above is treated as unsupported, with the
                            // same Home reset rule for deep links.
                            default:
                                if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                                    ((Home_BaseActivity) context).resetStateForDeepLink();
                                }
                                MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                                break;
                        }
                    } else if (linkJson.getLinkURL() != null && linkJson.getLinkURL().startsWith("mailto")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(linkJson.getLinkURL()));
                        context.startActivity(i);
                        finishCurrentActivity(context, isComingFromDeeplink);
                    } else {
                        if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                            ((Home_BaseActivity) context).resetStateForDeepLink();
                        }
                        MyUtility.handleUnsupportedLinks(context, linkJson.getRedirectURL(), isComingFromDeeplink);
                    }
                } else if (linkJson != null && linkJson.getLinkType() != null && linkJson.getLinkType().equalsIgnoreCase("External")) {
                    if (fromDeepLink) {
                        sendDeepLinkAnalyticsEvent(linkJson.getLandingView(), linkJson.getLinkType());
                    }
                    if (linkJson.getLinkURL() != null && linkJson.getLinkURL().startsWith("mailto")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(linkJson.getLinkURL()));
                        context.startActivity(i);
                        finishCurrentActivity(context, isComingFromDeeplink);
                    } else if (linkJson.getLinkURL() != null && MyUtility.isDomainNameMSStream(linkJson.getLinkURL())) {
                        MyUtility.openMSStreamVideo(linkJson.getLinkURL(), context);
                        finishCurrentActivity(context, isComingFromDeeplink);
                    } else if (linkJson.getLinkURL() != null) {
                        Uri uri = Uri.parse(linkJson.getLinkURL());
                        if (!linkJson.getLinkURL().startsWith("http://") && !linkJson.getLinkURL().startsWith("https://")) {
                            uri = Uri.parse("http://" + linkJson.getLinkURL());
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(uri);
                        context.startActivity(i);
                        finishCurrentActivity(context, isComingFromDeeplink);
                    }
                } else if (linkJson != null && linkJson.getLinkType() != null && linkJson.getLinkType().equalsIgnoreCase("Target")) {
                    // Only a positive offset is sent to the stored callback. Zero or negative
                    // values are ignored.
                    if (linkJson.getOffsetTop() > 0) {
                        webViewTragetOffsets.offsetValue(linkJson.getOffsetTop());
                    }

                }
            } catch (Exception e) {
                if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                    ((Home_BaseActivity) context).resetStateForDeepLink();
                }
                BugFenderUtil.logErrorModule(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * True for any non-empty string. It checks length only, so an ID made of spaces still counts.
     */
    private static boolean isValidId(String id) {
        return id != null && id.length() > 0;
    }

    /**
     * Sends the landing view and link type as they arrived, so a null landing view is passed
     * through unchanged.
     */
    private static void sendDeepLinkAnalyticsEvent(String landingView, String linkType) {
        FireBaseAnalytics.getInstance().deepLinkEvent(landingView, linkType);
    }

    // Loads the page only when the link carries no person or the current user; otherwise treats the link as unsupported
    private static boolean shouldLoadPage(String peopleId, Context context, boolean isComingFromDeeplink, String redirectUrl) {
        // A null or empty ID counts as "no person". The
        // match against the stored people ID ignores case.
        if (peopleId == null
                || peopleId.isEmpty()
                || peopleId.equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {
            // The caller builds and starts the intent itself. This method only decides.
            return true;
        } else {
            // Does the unsupported-link handling here so Events and MustReads can simply skip
            // navigation when this returns false.
            if (isComingFromDeeplink && (context instanceof Home_BaseActivity)) {
                ((Home_BaseActivity) context).resetStateForDeepLink();
            }
            MyUtility.handleUnsupportedLinks(context, redirectUrl, isComingFromDeeplink);
            return false;
        }
    }

}
