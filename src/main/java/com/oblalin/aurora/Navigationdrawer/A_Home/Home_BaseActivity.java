package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.Navigationdrawer.Feed.FeedFragment;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.SocialCampaignFragment;
import com.oblalin.aurora.Navigationdrawer.People.PeopleTabFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.AlertEvent;
import com.oblalin.aurora.bus.eventbus.AlertEventBus;
import com.oblalin.aurora.favourites.FavouritesActivity;
import com.oblalin.aurora.home.view.HomeDashboardFragment;
import com.oblalin.aurora.launchpad.view.LaunchpadFragment;
import com.oblalin.aurora.mustread.view.MustReadFragment;
import com.oblalin.aurora.notification.fragment.NotificationFragment;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.InternalLinkHandlerUtility;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home screen: the drawer, the toolbar and the screen of the drawer row or launch extra it was
 * opened with. A drawer row starts this activity again with "Openitempos" (the row's position in
 * the drawer as shown); links and other screens name a screen with the load... extras. The sign-in
 * and lock screens finish the running instance through home_baseActivity.
 */
public class Home_BaseActivity extends NavigationDrawerActivity {

    public static Home_BaseActivity home_baseActivity;

    /** Every screen home can show, named by its title; the drawer rows come first. */
    private static final int[] SCREENS = {R.string.navigation_home, R.string.screen_title_feed, R.string.screen_title_sites,
            R.string.navigation_people, R.string.navigation_events, R.string.navigation_favorites,
            R.string.navigation_social_campaign, R.string.navigation_apps, R.string.navigation_must_read,
            R.string.navigation_notifications};

    /** The launch extras that name a screen, and the screen each names. */
    private static final Map<String, Integer> SCREEN_EXTRAS = new LinkedHashMap<>();

    static {
        SCREEN_EXTRAS.put("loadHomeFeed", R.string.screen_title_feed);
        SCREEN_EXTRAS.put("loadSiteListing", R.string.screen_title_sites);
        SCREEN_EXTRAS.put("loadPeopleList", R.string.navigation_people);
        SCREEN_EXTRAS.put("loadEvents", R.string.navigation_events);
        SCREEN_EXTRAS.put("loadFavListing", R.string.navigation_favorites);
        SCREEN_EXTRAS.put("loadMustRead", R.string.navigation_must_read);
        SCREEN_EXTRAS.put("loadNotificationTab", R.string.navigation_notifications);
    }

    private Disposable alertSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        home_baseActivity = this;
        int screen = screenOf(getIntent());
        if (savedInstanceState != null && screen == R.string.navigation_favorites) {
            setCustomTitle(getString(screen));
        } else {
            showScreen(screen);
        }
        openDeepLink(getIntent());

        alertSubscription = AlertEventBus.getBusInstance().toObservable().subscribe(this::onAlertEvent);
        if (MyUtility.isConnected()) {
            SyncServerOperations.getInstance().alertPollingApi();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showScreen(screenOf(intent));
        openDeepLink(intent);
    }

    @Override
    protected void onDestroy() {
        alertSubscription.dispose();
        if (home_baseActivity == this) {
            home_baseActivity = null;
        }
        super.onDestroy();
    }

    /** A link from outside (DeepLinkHandlerActivity) opens its landing screen from here. */
    private void openDeepLink(Intent intent) {
        if (intent.getStringExtra("deepLinkData") != null) {
            InternalLinkHandlerUtility.internalLinkClickHandlingDeepLink(true, intent.getStringExtra("deepLinkData"), this, true);
        }
    }

    /** The title of the screen that the intent's extras ask for; the dashboard when none does. */
    private int screenOf(Intent intent) {
        int row = intent.getIntExtra("Openitempos", -1);
        if (row >= 0 && row < mNavigationDrawerItemTitles.length) {
            return screenTitled(mNavigationDrawerItemTitles[row]);
        }
        for (Map.Entry<String, Integer> extra : SCREEN_EXTRAS.entrySet()) {
            if (intent.getBooleanExtra(extra.getKey(), false)) {
                return extra.getValue();
            }
        }
        return R.string.navigation_home;
    }

    private int screenTitled(String title) {
        for (int screen : SCREENS) {
            if (getString(screen).equals(title)) {
                return screen;
            }
        }
        return R.string.navigation_home;
    }

    /**
     * Puts the screen's fragment in the container under the toolbar. Events, whose fragment is not
     * written yet, shows its title only.
     */
    private void showScreen(int screen) {
        setCustomTitle(getString(screen));
        BaseFragment fragment = null;
        if (screen == R.string.navigation_home) {
            fragment = new HomeDashboardFragment();
        }
        if (screen == R.string.navigation_must_read) {
            fragment = MustReadFragment.newInstance(0);
        }
        if (screen == R.string.navigation_notifications) {
            fragment = new NotificationFragment();
        }
        if (screen == R.string.screen_title_sites) {
            fragment = com.oblalin.aurora.site.sitelisting.views.SiteGridFragment.Companion.newInstance();
        }
        if (screen == R.string.navigation_people) {
            fragment = PeopleTabFragment.Companion.newInstance();
        }
        if (screen == R.string.navigation_social_campaign) {
            fragment = SocialCampaignFragment.newInstance();
        }
        if (screen == R.string.screen_title_feed) {
            fragment = FeedFragment.newInstance(FeedListingTypes.HOME, null, null, null, null, null);
        }
        if (screen == R.string.navigation_apps) {
            fragment = LaunchpadFragment.Companion.newInstance();
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commitAllowingStateLoss();
        }
        if (screen == R.string.navigation_favorites) {
            // Favourites is a screen of its own; a link's "tab" extra picks its tab.
            startActivity(new Intent(this, FavouritesActivity.class).putExtra("tab", getIntent().getIntExtra("tab", 0)));
        }
    }

    /** The alert bar shows while alerts are stored for the sheet, and goes when they are removed. */
    private void onAlertEvent(AlertEvent event) {
        if (event.isAlertRemoved()) {
            hideSnackBar();
        } else if (event.isShowAlert() || event.isAlertUpdated()) {
            snackbarTextView.setVisibility(View.VISIBLE);
            showSnackBar();
        }
    }

    public void setCustomTitle(String title) {
        textviewHeader.setText(title);
    }

    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void ChangeStatusBarColor() {
        getWindow().setStatusBarColor(SharedPreferencesManager.getBrandColor());
    }

    /** The bell's count; none shows for zero. */
    public void setNotificationBadge(int count) {
        textViewbadge.setText(String.valueOf(count));
        textViewbadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A deep link has been handed to its own screen: the link's extras are dropped, so a recreated
     * home shows the dashboard rather than opening the link again.
     */
    public void resetStateForDeepLink() {
        setIntent(new Intent(this, Home_BaseActivity.class));
    }
}
