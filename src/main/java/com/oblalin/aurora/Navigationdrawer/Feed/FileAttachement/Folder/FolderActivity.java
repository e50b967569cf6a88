/*
 * Hosts a stack of folder screens and a banner that reports connectivity changes. onCreate records
 * whether the device is online, subscribes to the network event bus, and, when the intent has
 * extras, adds a first FolderFragment built from them to the back stack. Each bus event is handled
 * on the UI thread: losing the network shows a black offline banner and stores "unavailable" in
 * shared preferences. Regaining it after a loss shows a "connected" banner that a posted runnable
 * hides 2 seconds later. Back presses pop folder levels until one entry is left, then finish the
 * activity, and onDestroy disposes the subscription.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.Folder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FolderActivity extends BaseActivity {

    FragmentManager fragmentManager;

    /**
     * True while the last known state is connected; seeded in onCreate and updated by bus events,
     * it makes onNetworkAvailable show the connected banner only after a disconnect.
     */
    boolean alreadyconnected = false;
    private CompositeDisposable compositeDisposable;

    ImageView imageViewOfflineImage;
    TextView textViewOfflineText;
    RelativeLayout rLayoutOffline;

    /**
     * Kept as one instance so showOfflineMode can cancel a pending hide with removeCallbacks; a
     * new runnable object could not be removed that way.
     */
    private final Runnable hideOfflineRunnable = new Runnable() {
        @Override
        public void run() {
            hideOfflinemode();
        }
    };

    public FolderActivity() {
        // Built in the constructor so the container exists before onCreate subscribes and before
        // onDestroy disposes it.
        compositeDisposable = new CompositeDisposable();
    }

    private void activateOnlineMode() {
        // The connected banner stays up for 2000 ms, then the whole banner is hidden.
        rLayoutOffline.postDelayed(hideOfflineRunnable, 2000L);
    }

    private void subscribeNetworkEventObserver() {
        compositeDisposable.add(
                NetworkChangedEventBus.getBusInstance()
                        .toObservable()
                        .subscribe(new Consumer<NetworkEvent>() {
                            @Override
                            public void accept(final NetworkEvent event) {
                                // The handlers change views, which Android allows only on the UI
                                // thread, so dispatch is posted there whatever thread emitted the
                                // event.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any state other than these two is ignored.
                                        switch (event.getNetworkState()) {
                                            case NETWORK_STATE_CONNECTED:
                                                onNetworkAvailable();
                                                break;

                                            case NETWORK_STATE_NOT_CONNECTED:
                                                onNetworkUnavailable();
                                                break;
                                        }
                                    }
                                });
                            }
                        }));
    }

    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // The first folder fragment is itself a back-stack entry, so popping it would leave an
        // empty container; with one entry or none the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {

            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_folder_activity);
        fragmentManager = getSupportFragmentManager();


        rLayoutOffline = findViewById(com.oblalin.aurora.R.id.rLayoutOffline);
        textViewOfflineText = findViewById(com.oblalin.aurora.R.id.textViewOfflineText);
        imageViewOfflineImage = findViewById(com.oblalin.aurora.R.id.imageViewOfflineImage);


        // Seeding the flag here means a CONNECTED event soon after start shows no banner.
        if (MyUtility.isConnected()) {
            alreadyconnected = true;
        }


        subscribeNetworkEventObserver();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // Stays empty unless the item type is "site" (any case), in which case the item's own
            // id is also passed as the site id.
            String siteId = "";

            if (extras.getString("itemType").equalsIgnoreCase("site")){
                siteId = extras.getString("id");
            }


            FolderFragment home = new FolderFragment();


            home = home.newInstance(
                    extras.getString("itemType"),
                    extras.getString("tabType"),
                    extras.getString("fileType"),
                    extras.getString("title"),
                    extras.getString("id"),
                    siteId
            );

            // The fragment is added and pushed on the back stack so that onBackPressed counts it
            // as the first entry.
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.container_layout, home);
            t.addToBackStack("selfprofile");
            t.commit();

        }

    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // Ends the bus subscription so events stop reaching this activity's views.
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    public void onNetworkAvailable() {
        if (!alreadyconnected) {
            showOnlineMode();
            alreadyconnected = true;
        }
    }

    public void onNetworkUnavailable() {

        // Unlike the available case, every disconnect event re-shows the banner, including
        // repeated ones.
        showOfflineMode();
        alreadyconnected = false;
    }

    public void showOfflineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        // Cancels a hide still pending from an earlier reconnect, so the offline banner is not
        // removed 2 seconds later.
        rLayoutOffline.removeCallbacks(hideOfflineRunnable);
        rLayoutOffline.setVisibility(View.VISIBLE);
        imageViewOfflineImage.setVisibility(View.VISIBLE);

        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(R.string.common_offline);
    }

    public void showOnlineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(R.string.common_connected);
        // The icon is hidden only for the connected banner; showOfflineMode makes it visible
        // again.
        imageViewOfflineImage.setVisibility(View.GONE);
        activateOnlineMode();
    }

}
