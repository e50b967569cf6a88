/*
 * Hosts the app's main screen shell: a left navigation drawer that lists screens, and a right
 * "people" drawer holding filter search widgets. onCreate sets the layout, then init binds every
 * view, sets up the toolbar, builds the left drawer and locks the right drawer closed, and only
 * then subscribes to network changes. The left drawer's rows come from a string resource array
 * paired index-by-index with an icon array, with rows dropped or added according to feature flags,
 * and they are rebuilt when bus events report flag changes. Every RxJava subscription, including
 * the per-row feed-dot ones made by the inner adapter, goes into one CompositeDisposable that
 * onDestroy disposes. Network events switch a banner between an offline message and a short-lived
 * connected message.
 */
package com.oblalin.aurora.Navigationdrawer.A_Home;

import com.oblalin.aurora.network.PicassoUtility;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.AppConfigEvent;
import com.oblalin.aurora.bus.event.DrawerItemEvent;
import com.oblalin.aurora.bus.event.HelpFeedbackEvent;
import com.oblalin.aurora.bus.event.HomeFeedUpdateFound;
import com.oblalin.aurora.bus.event.LaunchPadEvent;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.event.PeopleChangeEvent;
import com.oblalin.aurora.bus.eventbus.DrawerItemOnOffEvent;
import com.oblalin.aurora.bus.eventbus.HelpFeedbackDrawerItemEvent;
import com.oblalin.aurora.bus.eventbus.LaunchpadDrawerItemEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.AppConfigUpdatesEventBus;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.bus.eventbus.feed.HomeFeedUpdateFoundBus;
import com.oblalin.aurora.bus.eventbus.other.PeopleInfoChangeEvent;
import com.oblalin.aurora.help.HelpFeedbackActivity;
import com.oblalin.aurora.notification.fragment.NotificationFragment;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * lockDrawer and unlockDrawer apply the lock mode to both drawers at once, while
 * disablePeopleDrawer and the drawer listener in intializeDrawer lock only one side.
 */
public class NavigationDrawerActivity extends BaseActivity implements DrawerLocker {

    public FrameLayout fragmentContainer;
    public FrameLayout frmbadgeClick;
    public ImageView peopleSearchIcon;
    public ImageView imageAppSearch;
    public Toolbar toolbar;
    public TextView textViewbadge;
    public FrameLayout frameAppNotification;
    public LinearLayout layoutProfile;
    public LinearLayout rlayout1;
    public RelativeLayout searchLayout;
    public ImageView imgprofile;
    public TextView userName;
    public DrawerLayout drawer;
    public ActionBarDrawerToggle mDrawerToggle;
    RelativeLayout mDrawerRelativeLayout;
    public TextView textviewHeader;
    public ShimmerFrameLayout skeletonLayouts;
    public ProgressBar pb;

    public RecyclerView filtersDataRecyclerview;
    public EditText filterSearch;
    public ImageButton clearfilterSearch;

    public ImageButton closeDrawer;
    public TextView titleFilter;
    public TextView errorFilterTextView;
    public RelativeLayout filterLoadingLayout;
    public TextView filterCancelTextView;
    public ProgressBar progressBarFilter;
    public ProgressBar progressFilterLoading;

    public RelativeLayout rLayoutOffline;
    private ListView mDrawerList;
    public String[] mNavigationDrawerItemTitles;
    DrawerItemCustomAdapter adapter;
    Context activityContext;
    public TextView snackbarTextView;
    ImageView imageViewOfflineImage;
    TextView textViewOfflineText;
    ImageView closeMenuDrawer;
    /**
     * Obtained when the activity is constructed; onDestroy sets it to null, which is why both
     * image-loading paths check it first.
     */
    Picasso picasso = PicassoUtility.picasso();
    /**
     * Set to true when a connection exists at drawer setup, so onNetworkAvailable skips the
     * "connected" banner in that case; onNetworkUnavailable resets it to false, so a later
     * reconnect shows the banner.
     */
    boolean alreadyconnected = false;
    /**
     * Created with the activity, so its callbacks run on the main thread; activateOnlineMode posts
     * to it and onNetworkUnavailable clears it.
     */
    Handler handler = new Handler();
    Runnable runnable;
    public NavigationView rightDrawerPeople;
    private boolean isFeedbackNotSubmitted;
    private TextView textviewfooterHelpFeedback;
    /**
     * Request code shared by startActivityForResult in the help footer click and the check in
     * onActivityResult; both must use the same value.
     */
    private static final int HELP_FEEDBACK = 1312;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Maps a list position to the feed-update subscription that getView last made for that row, so
     * binding the same position again replaces its subscription in compositeDisposable instead of
     * adding another.
     */
    private final SparseArray<Disposable> rowDisposables = new SparseArray<>();
    /**
     * Static, so it holds the last NotificationFragment created by the badge click across all
     * instances of this activity.
     */
    static BaseFragment fragment;


    public boolean peopleSearchOpen = false;


    /**
     * Keeps the "connected" banner visible for 2000 ms before hiding it; onNetworkUnavailable
     * clears pending callbacks so this hide cannot remove an offline banner shown in the meantime.
     */
    private void activateOnlineMode() {
        handler.postDelayed(new Runnable() {
            public void run() {
                hideOfflinemode();
            }
        }, 2000);
    }

    /**
     * Starts from the full resource array on every call, so a row removed earlier comes back when
     * its flag is on again. Titles and icons are kept in two parallel lists, and each removal uses
     * the same index in both so icon i stays with title i. For example, titles [A, Feed, B] with
     * icons [i0, i1, i2] and the feed flag off give [A, B] and [i0, i2]. The icon array must be at
     * least as long as the title array.
     */
    private void drawerItems(boolean isEventOn, boolean isfeedOn, boolean isSCPostVisible) {

        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);


        Integer[] imageIdsonEvent_feed = MyUtility.imageIdsonEvent_feed;

        List<String> navigationList = new ArrayList<>(Arrays.asList(mNavigationDrawerItemTitles));
        List<Integer> imageIdList = new ArrayList<>(Arrays.asList(imageIdsonEvent_feed));


        int index;


        // Each removal looks up the index again because an earlier removal shifts later positions
        // down by one.
        if (!isfeedOn && navigationList.indexOf(getString(R.string.screen_title_feed)) != -1) {

            index = navigationList.indexOf(getString(R.string.screen_title_feed));
            navigationList.remove(index);
            imageIdList.remove(index);

        }

        if (!isEventOn && navigationList.indexOf(getString(R.string.navigation_events)) != -1) {

            index = navigationList.indexOf(getString(R.string.navigation_events));
            navigationList.remove(index);
            imageIdList.remove(index);

        }

        if (!isSCPostVisible && navigationList.indexOf(getString(R.string.navigation_social_campaign)) != -1) {

            index = navigationList.indexOf(getString(R.string.navigation_social_campaign));
            navigationList.remove(index);
            imageIdList.remove(index);
        }
        // The launchpad flag is read from user preferences here rather than passed in, so
        // launchPadItemRefresh can change that row alone.
        if (!SharedUserPreferencesManager.getInstance().getLaunchpadEnable() && navigationList.indexOf(getString(R.string.navigation_apps)) != -1) {
            index = navigationList.indexOf(getString(R.string.navigation_apps));
            navigationList.remove(index);
            imageIdList.remove(index);

        } else if (SharedUserPreferencesManager.getInstance().getLaunchpadEnable() && navigationList.indexOf(getString(R.string.navigation_apps)) == -1) {
            // The icon for a re-added apps row is found by the title's index in the full resource
            // array, and the row is appended at the end of the list, not at its original place.
            final List<String> allNavigationList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.navigation_drawer_items_array)));
            index = allNavigationList.indexOf(getString(R.string.navigation_apps));
            navigationList.add(getString(R.string.navigation_apps));
            imageIdList.add(imageIdsonEvent_feed[index]);

        }
        mNavigationDrawerItemTitles = navigationList.toArray(new String[navigationList.size()]);
        Integer[] imageId = imageIdList.toArray(new Integer[imageIdList.size()]);

        // A new adapter replaces the old one on every call; positions later passed to selectItem
        // are positions in this filtered list, not in the resource array.
        adapter = new DrawerItemCustomAdapter(drawer, this, R.layout.list_view_item_row, mNavigationDrawerItemTitles, imageId);


        mDrawerList.setAdapter(adapter);

    }

    /**
     * Each of these three handlers acts only once adapter is non-null, that is, after
     * intializeDrawer has built the rows at least once.
     */
    private void draweritemOnOffListener() {

        compositeDisposable.add(DrawerItemOnOffEvent.getBusInstance().toObservable()
                .subscribe(new Consumer<DrawerItemEvent>() {
                    @Override
                    public void accept(DrawerItemEvent event) {
                        if (adapter != null) {
                            // The event carries the event, feed and social-campaign flags;
                            // drawerItems reads the launchpad flag itself.
                            drawerItems(event.isEventOn(), event.isFeedOn(), event.isSocialCampaignOn());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));

        compositeDisposable.add(HelpFeedbackDrawerItemEvent.getBusInstance().toObservable()
                .subscribe(new Consumer<HelpFeedbackEvent>() {
                    @Override
                    public void accept(HelpFeedbackEvent event) {
                        if (adapter != null) {
                            // Finds the footer view if it is not cached yet, so toggling
                            // visibility does not depend on which code path bound it first.
                            if (textviewfooterHelpFeedback == null)
                                textviewfooterHelpFeedback = findViewById(R.id.textviewfooterHelpFeedback);

                            if (event.isHelpFeedbackOn())
                                textviewfooterHelpFeedback.setVisibility(View.VISIBLE);
                            else
                                textviewfooterHelpFeedback.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));

        compositeDisposable.add(LaunchpadDrawerItemEvent.getInstance().toObservable()
                .subscribe(new Consumer<LaunchPadEvent>() {
                    @Override
                    public void accept(LaunchPadEvent event) {
                        if (adapter != null) {
                            // Goes through launchPadItemRefresh, not drawerItems, so the event,
                            // feed and campaign removals already applied to the current rows are
                            // kept.
                            launchPadItemRefresh(event.isLaunchpadEnable());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));


    }

    /**
     * Handles only the launchpad toggle. It starts from the rows the current adapter shows.
     */
    private void launchPadItemRefresh(boolean launchPadEnable) {

        // adapter.data and adapter.imageIds are the arrays the current adapter was built with,
        // still aligned by index.
        mNavigationDrawerItemTitles = adapter.data;

        Integer[] imageIdsonEvent_feed = MyUtility.imageIdsonEvent_feed;

        List<String> navigationList = new ArrayList<>(Arrays.asList(mNavigationDrawerItemTitles));
        List<Integer> imageIdList = new ArrayList<>(Arrays.asList(adapter.imageIds));

        int index;
        // The adapter is rebuilt only when the apps row is actually added or removed, so an event
        // repeating the current state leaves the list untouched.
        boolean change = false;

        if (!launchPadEnable && navigationList.indexOf(getString(R.string.navigation_apps)) != -1) {
            index = navigationList.indexOf(getString(R.string.navigation_apps));
            change = true;
            navigationList.remove(index);
            imageIdList.remove(index);

        } else if (launchPadEnable && navigationList.indexOf(getString(R.string.navigation_apps)) == -1) {
            change = true;
            final List<String> allNavigationList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.navigation_drawer_items_array)));
            // If the apps title sits at index 6 of the resource array, its icon is
            // imageIdsonEvent_feed[6], and the row goes at the end of the current list.
            index = allNavigationList.indexOf(getString(R.string.navigation_apps));
            navigationList.add(getString(R.string.navigation_apps));
            imageIdList.add(imageIdsonEvent_feed[index]);

        }

        if (change) {

            mNavigationDrawerItemTitles = navigationList.toArray(new String[navigationList.size()]);
            Integer[] imageId = imageIdList.toArray(new Integer[imageIdList.size()]);

            adapter = new DrawerItemCustomAdapter(drawer, this, R.layout.list_view_item_row, mNavigationDrawerItemTitles, imageId);

            mDrawerList.setAdapter(adapter);

        }

    }

    public void closePeopleDrawer() {
        if (drawer != null) {
            drawer.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Locks only the right drawer closed, so the user cannot swipe it open; the left drawer is
     * unaffected.
     */
    public void disablePeopleDrawer() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        }
    }

    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);
    }

    public void hideSnackBar() {
        snackbarTextView.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; setupToolbar
     * and intializeDrawer then use the fields bound here, such as toolbar, userName, imgprofile,
     * mDrawerRelativeLayout and filterSearch.
     */
    public void init() {
        rLayoutOffline = (RelativeLayout) findViewById(R.id.rLayoutOffline);
        textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
        closeMenuDrawer = (ImageView) findViewById(R.id.closeMenuDrawer);
        imageViewOfflineImage = (ImageView) findViewById(R.id.imageViewOfflineImage);
        drawer = findViewById(R.id.drawer_layout);
        frmbadgeClick = findViewById(R.id.frmbadgeClick);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        snackbarTextView = (TextView) findViewById(R.id.snackbarTextView);
        frameAppNotification = findViewById(R.id.frmbadge);
        peopleSearchIcon = (ImageView) findViewById(R.id.peopleSearchIcon);
        imageAppSearch = (ImageView) findViewById(R.id.search_image);

        rlayout1 = findViewById(R.id.top_bar_layoutsection1);
        searchLayout = findViewById(R.id.searchLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textviewHeader = (TextView) findViewById(R.id.textviewHeader);


        textViewbadge = (TextView) findViewById(R.id.textViewbadge);
        mDrawerRelativeLayout = findViewById(R.id.rrls);
        imgprofile = findViewById(R.id.imageView);
        layoutProfile = findViewById(R.id.headerlayout);
        userName = (TextView) findViewById(R.id.userNamenav);
        rightDrawerPeople = findViewById(R.id.rightDrawerPeople);
        rightDrawerPeople.getHeaderView(0);

        closeDrawer = (ImageButton) findViewById(R.id.closeDrawer);
        titleFilter = (TextView) findViewById(R.id.titlefilter);
        errorFilterTextView = (TextView) findViewById(R.id.errorFilterTextView);
        filtersDataRecyclerview = (RecyclerView) findViewById(R.id.filtersDataRecyclerview);
        filterSearch = (EditText) findViewById(R.id.searchFilter);
        clearfilterSearch = findViewById(R.id.clearsearch);
        filterLoadingLayout = (RelativeLayout) findViewById(R.id.filterLoadingLayout);
        filterCancelTextView = (TextView) findViewById(R.id.filterCancelTextView);
        progressBarFilter = (ProgressBar) findViewById(R.id.progressBarFilter);
        skeletonLayouts = (ShimmerFrameLayout) findViewById(R.id.skeletonLayout);
        progressFilterLoading = (ProgressBar) findViewById(R.id.progressFilterLoading);
        // The filter cancel text takes the brand colour stored in preferences.
        filterCancelTextView.setTextColor(SharedPreferencesManager.getBrandColor());


        // The toolbar becomes the support action bar before intializeDrawer builds the
        // ActionBarDrawerToggle, which works through the activity's action bar.
        setupToolbar();

        intializeDrawer();
        // The right drawer starts locked closed; unlockDrawer clears this along with the left
        // drawer's lock.
        disablePeopleDrawer();

    }

    /**
     * Subscribes to the bus events first, then fills the header name and photo, wires the footer
     * links, sizes the left drawer, builds its rows, and installs drawer, toggle, badge and search
     * listeners. It reads many fields bound in init, so it cannot run before init.
     */
    public void intializeDrawer() {
        subscribeAppConfigEvent();
        draweritemOnOffListener();

        // Records the state at startup so the first connected event does not flash the "connected"
        // banner.
        if (MyUtility.isConnected())
            alreadyconnected = true;


        // A name change updates both the header text and the profile image's accessibility
        // description, keeping the two in step.
        compositeDisposable.add(PeopleInfoChangeEvent.getBusInstance()
                .toObservable().subscribe(new Consumer<PeopleChangeEvent>() {
                    @Override
                    public void accept(PeopleChangeEvent event) {
                        if (userName != null) {
                            userName.setText(event.getName());

                            imgprofile.setContentDescription(getString(R.string.accessibility_profile_image_of_user, event.getName()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));
        // Shows the stored name now; names pushed through the bus are applied by the subscription
        // above.
        userName.setText(SharedPreferencesManager.getUserName());

        imgprofile.setContentDescription(getString(R.string.accessibility_profile_image_of_user, SharedPreferencesManager.getUserName()));


        TextView textviewfooterAppVersion = findViewById(R.id.textviewfooterAppVersion);
        final TextView textViewLogout = (TextView) findViewById(R.id.textviewfooterlogout);
        TextView textViewPrivacyPolicy = findViewById(R.id.textviewfooterPrivacypolicy);

        if (textviewfooterHelpFeedback == null)
            textviewfooterHelpFeedback = findViewById(R.id.textviewfooterHelpFeedback);


        // Formats a fixed version name and version code into the footer string resource.
        String appVersion = getString(R.string.navigation_appversion, "3.40.30", Integer.toString(34030));
        textviewfooterAppVersion.setText(appVersion);

        // Initial visibility comes from preferences; HelpFeedbackDrawerItemEvent toggles it
        // afterwards.
        if (SharedUserPreferencesManager.getInstance().getFeedbackEnabled())
            textviewfooterHelpFeedback.setVisibility(View.VISIBLE);
        else
            textviewfooterHelpFeedback.setVisibility(View.GONE);

        setHelpErrorDrawable();

        textviewfooterHelpFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the click does nothing and shows no message.
                if (MyUtility.isConnected()) {
                    Intent helpFeedbackIntent = new Intent(NavigationDrawerActivity.this, HelpFeedbackActivity.class);
                    // The result returns to onActivityResult under HELP_FEEDBACK, where an OK
                    // result shows a success dialog.
                    startActivityForResult(helpFeedbackIntent, HELP_FEEDBACK);

                }
            }
        });

        textViewPrivacyPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtility.isConnected()) {
                    // Opens the policy page in whichever app handles ACTION_VIEW, and only while
                    // connected.
                    String privacyPolicy = "https://www.company.example/policy";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicy));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(browserIntent);
                }
            }
        });
        closeMenuDrawer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument closes the drawer at once, without the slide animation.
                drawer.closeDrawer(GravityCompat.START, false);
            }
        });

        textViewLogout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new DialogUtil().logoutDialogAction(NavigationDrawerActivity.this);
            }
        });


        // Chooses the header image in order: the medium photo URL if it is a valid string,
        // otherwise a letter avatar drawn from the user name in the brand colour, otherwise the
        // placeholder. The placeholder is also used when picasso is null.
        if (picasso != null) {
            if (MyUtility.isValidString(SharedPreferencesManager.getMediumPhotoUrl())) {

                picasso.load(SharedPreferencesManager.getMediumPhotoUrl())
                        .placeholder(R.drawable.profile_redesign_placeholder)
                        .error(R.drawable.profile_redesign_placeholder)
                        .fit()
                        .centerCrop()
                        .into(imgprofile);
            } else {

                if (SharedPreferencesManager.getUserName() != null && !SharedPreferencesManager.getUserName().isEmpty()) {

                    Drawable drawable = MyUtility.letterDP_Drawable(this, 75, 75, SharedPreferencesManager.getUserName(), SharedPreferencesManager.getBrandColor(), R.color.white, 35);
                    imgprofile.setImageDrawable(drawable);
                } else {


                    imgprofile.setImageResource(R.drawable.profile_redesign_placeholder);
                }

            }
        } else {
            imgprofile.setImageResource(R.drawable.profile_redesign_placeholder);
        }


        imgprofile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image or the name opens the same self-profile screen and closes the
                // drawer without animation.
                startActivity(new Intent(NavigationDrawerActivity.this, DetailActivity_All.class).putExtra("contentType", "SelfProfile"));
                drawer.closeDrawer(GravityCompat.START, false);
            }
        });
        userName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NavigationDrawerActivity.this, DetailActivity_All.class).putExtra("contentType", "SelfProfile"));
                drawer.closeDrawer(GravityCompat.START, false);
            }
        });

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int mScreenHeight = displaymetrics.heightPixels;
        int mScreenWidth = displaymetrics.widthPixels;
        int orientation = 0;
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) mDrawerRelativeLayout.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        // A square display counts as landscape, because width equal to height takes the
        // orientation = 2 branch.
        if (display.getWidth() >= display.getHeight())
            orientation = 2;
        else
            orientation = 1;
        // drawer width: fixed on tablets, otherwise the shorter screen side minus 50dp
        if (MyUtility.isTablet()) {
            layoutParams.width = (int) getResources().getDimension(R.dimen.drawer_layout_width);
        } else if (orientation == 2) {
            // In landscape the height is the shorter side; if it is 1080 px and 50dp converts to
            // 138 px, the drawer is 942 px wide.
            layoutParams.width = mScreenHeight - MyUtility.convertDpToPixel(50, this);
        } else {
            // In portrait the width is the shorter side, so the same 1080 px screen gives the same
            // drawer width in either orientation.
            layoutParams.width = mScreenWidth - MyUtility.convertDpToPixel(50, this);
        }
        mDrawerRelativeLayout.setLayoutParams(layoutParams);
        // Must be bound before drawerItems, which sets the adapter on this list.
        mDrawerList = (ListView) findViewById(R.id.list_view_drawer);
/*
        drawer layout items
 */

        boolean isEventOn = SharedPreferencesManager.getisEventOn();

        boolean isFeedOn = SharedPreferencesManager.isFeedOn();
        boolean issocialCampaign = SharedPreferencesManager.getIsEmployeeAdvocacyEnabled();

        // Initial flags come from preferences; later changes arrive through DrawerItemOnOffEvent
        // and rebuild the rows.
        drawerItems(isEventOn, isFeedOn, issocialCampaign);

        if (drawer != null) {
            // Opening the right drawer locks the left one closed; closing it hides the keyboard,
            // clears the filter search text and unlocks the left drawer. Both events call
            // invalidateOptionsMenu so the menu is rebuilt for the new drawer state.
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    // Only the people drawer triggers the keyboard, search and lock changes; the
                    // left drawer just refreshes the menu.
                    if (drawerView.equals(rightDrawerPeople)) {
                        MyUtility.hideKeyBoard(filterSearch);
                        filterSearch.getText().clear();
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRelativeLayout);
                    }

                    invalidateOptionsMenu();
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    if (drawerView.equals(rightDrawerPeople)) {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRelativeLayout);

                    }

                    invalidateOptionsMenu();
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                }
            });
        }
        // syncState makes the toolbar icon match the current drawer state, and the click listener
        // opens or closes the left drawer depending on whether it is open.
        mDrawerToggle = new ActionBarDrawerToggle(NavigationDrawerActivity.this, drawer, R.string.accessibility_hamburger, R.string.app_name);
        mDrawerToggle.syncState();
        drawer.closeDrawer(GravityCompat.START);
        mDrawerToggle.setToolbarNavigationClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);

                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        // Registered as a listener so the toggle's icon follows the left drawer as it slides open
        // and closed.
        drawer.addDrawerListener(mDrawerToggle);

        // While online, logs an analytics event and adds a NotificationFragment on top of
        // container_layout; the back-stack entry lets Back remove it. commitAllowingStateLoss
        // commits even after the state is saved, and the transaction is lost if that state is
        // later restored.
        frmbadgeClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtility.isConnected()) {

                    FireBaseAnalytics.getInstance().setNotificationViewEvent();

                    fragment = new NotificationFragment();
                    FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                    fragmentManager.add(R.id.container_layout, fragment);
                    fragmentManager.addToBackStack("nofication");
                    fragmentManager.commitAllowingStateLoss();

                }
            }
        });
        // Clears the stored search term before opening the local search screen, so it starts
        // empty.
        imageAppSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesManager.getInstance().setCurrentSearchItem("");
                startActivity(new Intent(NavigationDrawerActivity.this, SearchDetailBase_Activity.class).putExtra("contentType", "LocalSearch"));
            }
        });
    }


    @Override
    public void lockDrawer() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Only an OK result from the help feedback screen shows the success dialog; every result still
     * reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == HELP_FEEDBACK) {
            if (resultCode == Activity.RESULT_OK) {
                new DialogUtil().sucessErrorDialog(this, false, R.string.help_feedback_sucess_message);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // isDrawerVisible is also true while the right drawer is partly open, so Back closes it
        // mid-slide as well; the left drawer is left to the default handling.
        if (drawer.isDrawerVisible(Gravity.RIGHT))
            closePeopleDrawer();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, whose lookups return views from it.
        setContentView(R.layout.activity_simpplr_base_navigation_menu_);

        init();
        subscribeNetworkEventObserver();
    }

    /**
     * Clears the adapter and listeners, disposes every bus and row subscription, drops pending
     * handler messages and nulls fields, then writes the app running status before calling super.
     */
    @Override
    protected void onDestroy() {
        if (mDrawerList != null) {
            mDrawerList.setAdapter(null);
        }

        if (mDrawerToggle != null) {
            mDrawerToggle.setToolbarNavigationClickListener(null);
            mDrawerToggle = null;
        }

        if (drawer != null) {
            drawer.removeDrawerListener((DrawerLayout.DrawerListener) null);
            drawer = null;
        }

        if (imageAppSearch != null) {
            imageAppSearch.setOnClickListener(null);
            imageAppSearch = null;
        }

        // Disposing the composite also disposes every per-row subscription, because getView adds
        // each one to it.
        if (compositeDisposable != null)
            compositeDisposable.dispose();

        if (imgprofile != null) {
            imgprofile.setOnClickListener(null);
            imgprofile = null;
        }

        if (userName != null) {
            userName = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(runnable);
            handler = null;
        }

        if (picasso != null) {
            picasso = null;
        }

        SharedPreferencesManager.getInstance().setAppRunningStatus(2);


        super.onDestroy();
    }

    /**
     * Reloads the header image from the photo URL if it is non-empty, otherwise draws a letter
     * avatar if a name exists; with neither, the current image stays. The null checks cover events
     * that arrive after onDestroy has cleared picasso and imgprofile.
     */
    public void onMessageEvent(AppConfigEvent event) {
        // event type 5: the user's profile image has changed
        if (event.getiEventType() == 5) {

            if (picasso != null && imgprofile != null) {

                if (!SharedPreferencesManager.getMediumPhotoUrl().isEmpty()) {
                    picasso.load(SharedPreferencesManager.getMediumPhotoUrl()).fit().centerCrop().into(imgprofile);
                } else {
                    if (SharedPreferencesManager.getUserName() != null && !SharedPreferencesManager.getUserName().isEmpty()) {

                        try {
                            Drawable drawable = MyUtility.letterDP_Drawable(this, 75, 75, SharedPreferencesManager.getUserName(), SharedPreferencesManager.getBrandColor(), R.color.white, 35);
                            imgprofile.setImageDrawable(drawable);
                        } catch (Exception e) {
                            BugFenderUtil.logErrorModule(e);
                            Drawable drawable = MyUtility.letterDP_Drawable(this, 75, 75, SharedPreferencesManager.getUserName(), SharedPreferencesManager.getBrandColor(), R.color.white, 35);
                            imgprofile.setImageDrawable(drawable);
                        }

                    }

                }


            }


        }


    }


    /**
     * Shows the "connected" banner only if the activity was offline or started offline; it does
     * not set alreadyconnected back to true.
     */
    public void onNetworkAvailable() {

        if (alreadyconnected == false) {

            showOnlineMode();
        }


    }

    /**
     * notification for network unavailable
     */
    public void onNetworkUnavailable() {

        // Passing null removes every pending callback, including the delayed banner hide, so the
        // offline banner stays up until the next connect.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        showOfflineMode();
        alreadyconnected = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar's home button opens the left drawer.
                drawer.openDrawer(GravityCompat.START);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {

        // Hides the alert text whenever the activity leaves the foreground; showSnackBar does not
        // make it visible again by itself.
        hideSnackBar();
        super.onPause();
    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    public void openPeopleDrawer() {
        if (drawer != null) {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }

    public void setSearchIconClick() {


        imageAppSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesManager.getInstance().setCurrentSearchItem("");
                startActivity(new Intent(NavigationDrawerActivity.this, SearchDetailBase_Activity.class).putExtra("contentType", "LocalSearch"));
            }
        });
    }

    public void setUpToolBarBranding() {
        if (toolbar != null)
            toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());

    }

    void setupToolbar() {

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setUpToolBarBranding();

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

        }
    }


    /**
     * Stores the offline state in preferences, then shows the banner in black with the offline
     * icon and text.
     */
    public void showOfflineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        rLayoutOffline.setVisibility(View.VISIBLE);
        imageViewOfflineImage.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));

    }

    /**
     * Reuses the same banner with the connected text and no icon, then hides it after two seconds
     * through activateOnlineMode.
     */
    public void showOnlineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_connected));
        imageViewOfflineImage.setVisibility(View.GONE);
        activateOnlineMode();
    }


    public void showSnackBar() {
        // With a positive alert count it tints the text drawable and makes a tap open the alert
        // bottom sheet, without changing visibility; with zero it hides the view.
        if (SharedPreferencesManager.getInstance().getAlertCount() > 0) {
            MyUtility.setTextViewDrawableColor(snackbarTextView);
            snackbarTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertBottomSheet(false);
                }
            });
        } else {
            hideSnackBar();
        }

    }


    @Override
    public void unlockDrawer() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }


    /**
     * Holds the row titles and icons as parallel arrays with the same indexes, and the drawer so a
     * row click can close it. getView builds a new row for each position it is asked for.
     */
    class DrawerItemCustomAdapter extends ArrayAdapter<String> {

        Context mContext;
        int layoutResourceId;
        String[] data = null;
        Integer[] imageIds = null;
        DrawerLayout drawerLayout;

        public DrawerItemCustomAdapter(DrawerLayout drawerLayout, Context mContext, int layoutResourceId, String[] data,
                                       Integer[] imageIds) {

            super(mContext, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.data = data;
            this.imageIds = imageIds;
            this.drawerLayout = drawerLayout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // mContext must be an AppCompatActivity for this cast; both places that create the
            // adapter pass this activity.
            final View listItem = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.list_view_item_row, parent, false);

            TextView textViewName = (TextView) listItem.findViewById(R.id.textViewName);
            ImageView imageViewPlaceHolder = (ImageView) listItem.findViewById(R.id.imageviewPlaceHolder);
            final String folder = data[position];
            Integer imageId = imageIds[position];
            final ImageView feedNotificationDot = (ImageView) listItem.findViewById(R.id.redDot);

            listItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Feed row is recognised by its title text, compared ignoring case.
                    if (folder.equalsIgnoreCase("Feed")) {

                        feedNotificationDot.setVisibility(View.INVISIBLE);
                        // Marks the feed as seen and broadcasts an update with no new content, so
                        // every row subscriber hides its dot.
                        SharedPreferencesManager.getInstance().setFeedUpdated(true);
                        HomeFeedUpdateFound home = new HomeFeedUpdateFound();
                        home.setUpdateAvailable(false);
                        HomeFeedUpdateFoundBus.getBusInstance().sendEvent(home);
                    }

                    drawerLayout.closeDrawer(GravityCompat.START, false);
                    // Closes the drawer at once, then opens the screen for this row's position in
                    // the filtered list.
                    selectItem(position);
                }
            });


            // Non-Feed rows always hide the dot; the Feed row hides it only when the feed was
            // already seen or the cached feed list is empty, otherwise the layout's own visibility
            // stays.
            if (folder.equalsIgnoreCase("Feed")) {
                if (SharedPreferencesManager.getisFeedUpdated() || MyUtility.getInstance().getListOfItems_feed().size() <= 0)
                    feedNotificationDot.setVisibility(View.INVISIBLE);
            } else {
                feedNotificationDot.setVisibility(View.INVISIBLE);
            }


            // Binding position 3 again removes and disposes the subscription made for position 3
            // earlier, so each position keeps at most one live feed subscription.
            Disposable previousRowDisposable = rowDisposables.get(position);
            if (previousRowDisposable != null)
                compositeDisposable.remove(previousRowDisposable);
            Disposable rowDisposable = HomeFeedUpdateFoundBus.getBusInstance().toObservable()
                    .subscribe(new Consumer<HomeFeedUpdateFound>() {
                        @Override
                        public void accept(HomeFeedUpdateFound homeFeedUpdateFound) {
                            // This subscriber only ever hides the dot and never shows it.
                            if (!homeFeedUpdateFound.isUpdateAvailable() || !folder.equalsIgnoreCase("Feed")) {
                                feedNotificationDot.setVisibility(View.INVISIBLE);
                            }
                        }

                    });
            rowDisposables.put(position, rowDisposable);
            compositeDisposable.add(rowDisposable);


            textViewName.setText(folder);

            imageViewPlaceHolder.setImageResource(imageId);

            return listItem;
        }
    }

    /**
     * Passes the position both as a string extra and as an int extra to Home_BaseActivity.
     */
    private void selectItem(int position) {

        startActivity(new Intent(NavigationDrawerActivity.this, Home_BaseActivity.class).putExtra("Openitem", "" + position).putExtra("Openitempos", position));

    }

    private void setHelpErrorDrawable() {
    }

    private void subscribeAppConfigEvent() {


        // Every app config event is handed to onMessageEvent, which acts only on the profile-image
        // type.
        compositeDisposable.add(AppConfigUpdatesEventBus.getBusInstance()
                .toObservable().subscribe(new Consumer<AppConfigEvent>() {
                    @Override
                    public void accept(AppConfigEvent appConfigEvent) {
                        onMessageEvent(appConfigEvent);
                    }
                }));

    }

    private void subscribeNetworkEventObserver() {


        // Connected and not-connected states map to the two handlers; any other state is ignored.
        compositeDisposable.add(NetworkChangedEventBus.getBusInstance()
                .toObservable().subscribe(new Consumer<NetworkEvent>() {
                    @Override
                    public void accept(final NetworkEvent appConfigEvent) {

                        // Events may arrive off the main thread, and both handlers change views,
                        // so they are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (appConfigEvent.getNetworkState()) {
                                    case NETWORK_STATE_CONNECTED:
                                        onNetworkAvailable();
                                        break;
                                    case NETWORK_STATE_NOT_CONNECTED:
                                        onNetworkUnavailable();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                }));
    }
}
