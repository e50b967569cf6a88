/*
 * Lets the user choose where to attach a file from: local storage, intranet, CRM or drive, with
 * categories hidden according to user and app preferences. Picking intranet, CRM or drive replaces
 * the category list with two AllFiles_Fragment tabs ("all" and "owned_by_me") for that source, and
 * back returns to the category list. Picking local storage asks for read-storage permission
 * (request 100), then opens a file chooser (request 240). A folder result (request 233) is passed
 * back with result code 232 and a local file with 236, and the activity then finishes. A network
 * event subscription shows a black offline banner, or briefly a connected banner.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.CloseKeyboardEvent;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.bus.eventbus.feed.FeedCloseKeyboardEvent;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;
import com.oblalin.aurora.views.ViewPagerStateAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible screen is tracked through the header title: the root title means the category list
 * is showing, any other title means the tabs are showing.
 */
public class FilesCategoryListing extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerStateAdapter adapter;
    RelativeLayout localfiles, intranetfiles, crmfiles, gdrivefiles;
    TextView title;
    LinearLayout filesCategories;
    LinearLayout tabslayout;
    RelativeLayout rLayoutOffline;
    TextView textViewOfflineText;
    ImageView imageViewOfflineImage;
    /**
     * True while the device is considered online; it stops the connected banner from repeating on
     * duplicate connected events.
     */
    boolean alreadyconnected = false;

    /**
     * Holds the network bus subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Kept in one field so showOfflineMode can cancel a pending hide with removeCallbacks.
     */
    private final Runnable hideOfflineRunnable = new Runnable() {
        @Override
        public void run() {
            hideOfflinemode();
        }
    };

    private void activateOnlineMode() {

        // The connected banner stays up for 2000 ms, then hideOfflineRunnable hides it.
        rLayoutOffline.postDelayed(hideOfflineRunnable, 2000);
    }

    /**
     * Builds one explicit intent per activity that can handle the pick action, leaving out a fixed
     * set of package names.
     */
    public static List<Intent> getGalleryIntentsMultiple(PackageManager packageManager, String action, boolean isMultiple) {
        List<Intent> intents = new ArrayList<>();
        // Compares references; passing the Intent.ACTION_GET_CONTENT constant gives a plain action
        // intent, any other action targets the external images URI.
        Intent galleryIntent = (action == Intent.ACTION_GET_CONTENT) ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("*/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo resolveInfo : listGallery) {
            Intent intent = new Intent(galleryIntent);
            // Matches by substring, so any package whose name contains one of the listed names is
            // skipped as well.
            if (!(resolveInfo.activityInfo.packageName.contains("com.android.contacts")) && !(resolveInfo.activityInfo.packageName.contains("com.google.android.apps.docs")) && !(resolveInfo.activityInfo.packageName.contains("com.google.android.contacts")) && !(resolveInfo.activityInfo.packageName.contains("com.box.android")) && !(resolveInfo.activityInfo.packageName.contains("com.dropbox.android")) && !(resolveInfo.activityInfo.packageName.contains("com.microsoft.skydrive")) && !(resolveInfo.activityInfo.packageName.contains("com.google.android.apps.photos"))) {
                // Multiple selection is always turned off, so each chooser entry returns a single
                // file.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                // Component and package pin each copy to one resolved activity, so the chooser
                // lists it as its own entry.
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                intent.setPackage(resolveInfo.activityInfo.packageName);
                intents.add(intent);
            }
        }
        return intents;
    }

    /**
     * Builds a chooser intent for picking a local file.
     */
    public static Intent getPickImageChooserIntent(Context context) {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        allIntents.addAll(getGalleryIntentsMultiple(packageManager, Intent.ACTION_GET_CONTENT, false));
        Intent target;
        // With no matching apps the chooser wraps an empty Intent; otherwise the last intent is
        // the chooser target and the rest become initial intents, e.g. apps A, B, C give target C
        // and extra entries A and B.
        if (allIntents.isEmpty()) {
            target = new Intent();
        } else {
            target = allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }
        Intent chooserIntent = Intent.createChooser(target, context.getResources().getString(R.string.chooser_title_selectsource));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    private void loadView(String actionfrom) {

        filesCategories.setVisibility(View.GONE);
        tabLayout.setSelectedTabIndicatorColor(SharedPreferencesManager.getBrandColor());
        tabslayout.setVisibility(View.VISIBLE);
        adapter = new ViewPagerStateAdapter(getSupportFragmentManager());
        // A fresh adapter is built on each category choice; both tabs receive the same source tag
        // ("intranet", "crm" or "gdrive").
        adapter.addFragment(AllFiles_Fragment.newInstance("all", actionfrom), getResources().getString(R.string.attachment_file_list_all));
        adapter.addFragment(AllFiles_Fragment.newInstance("owned_by_me", actionfrom), getResources().getString(R.string.attachment_file_list_owned_by_me));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void localFileAttachment(){
        // Request code 100 is matched in onRequestPermissionsResult, which opens the chooser once
        // the permission is granted.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            // Request code 240 is handled in onActivityResult as a local file pick.
            startActivityForResult(getPickImageChooserIntent(this), 240);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_files_categories);
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tab_activity);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        rLayoutOffline = (RelativeLayout) findViewById(R.id.rLayoutOffline);
        textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
        imageViewOfflineImage = (ImageView) findViewById(R.id.imageViewOfflineImage);
        // Seeds the online flag so a first connected event does not show the connected banner.
        if (MyUtility.isConnected()) {
            alreadyconnected = true;
        }
        if (MyUtility.isTablet()) {
            MyUtility.addTopPadding((Context) this, findViewById(R.id.top_padding_tablet));
        }
        // Subscribes after the offline banner views are found, since the event handlers touch
        // them.
        subscribeNetworkEventObserver();
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        tabslayout = (LinearLayout) findViewById(R.id.tabslayout);
        filesCategories = (LinearLayout) findViewById(R.id.filesCategories);

        RelativeLayout backbtn = (RelativeLayout) findViewById(R.id.backbutton_action);
        title = (TextView) findViewById(R.id.textviewHeader);
        title.setText(getResources().getString(R.string.screen_title_attach_files));
        filesCategories.setVisibility(View.VISIBLE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        localfiles = (RelativeLayout) findViewById(R.id.localfiles);
        intranetfiles = (RelativeLayout) findViewById(R.id.intranetfiles);
        crmfiles = (RelativeLayout) findViewById(R.id.crmfiles);
        gdrivefiles = (RelativeLayout) findViewById(R.id.gdrivefiles);

        if (!SharedUserPreferencesManager.getInstance().getConnectedGoogleDriveAccount()) {
            gdrivefiles.setVisibility(View.GONE);
        }

        if (!SharedUserPreferencesManager.getInstance().getisCrmEnabled()) {
            crmfiles.setVisibility(View.GONE);
        }

        // Local files stay visible only when uploads are allowed for "all" (any case) or the user
        // is an app manager.
        if (!(SharedUserPreferencesManager.getInstance().getAllowFileUpload().equalsIgnoreCase("all")) && !(SharedPreferencesManager.getIsAppManager())) {
            localfiles.setVisibility(View.GONE);
        }
        // Intranet, CRM and drive taps all go through loadView, differing only in header text and
        // source tag.
        intranetfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText(getResources().getString(R.string.attachment_intranet_files));
                loadView("intranet");

            }
        });
        crmfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText(getResources().getString(R.string.attachment_crm_files));
                loadView("crm");
            }
        });
        localfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFileAttachment();
            }
        });
        gdrivefiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setText(getResources().getString(R.string.attachment_google_drive_files));
                loadView("gdrive");
            }
        });
        FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.FileAttachmentscreen.Attachment_File.toString(), this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code used by the search adapter when opening FolderActivity.
        if (requestCode == 233) {
            if (data != null && data.getStringExtra("fileresult") != null) {
                Intent intent = new Intent();
                intent.putExtra("fileresult", data.getStringExtra("fileresult"));
                // The received intent itself, carrying the fileresult extra, is returned to the
                // caller with result code 232.
                setResult(232, data);//used for file
                finish();
            }
        }

        else if(requestCode == 240){
            // A local pick is returned only when the chooser produced a data URI; a cancelled pick
            // leaves this screen open.
            if(data != null && data.getDataString() != null){
                Intent intent = new Intent();
                intent.putExtra("fileresult_local", data.getDataString());
                // The chooser's result intent is returned with result code 236.
                setResult(236, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any header other than the root title means tabs are showing, so back returns to the
        // category list instead of closing the activity.
        if (!title.getText().toString().equalsIgnoreCase(getResources().getString(R.string.screen_title_attach_files))) {
            CloseKeyboardEvent closeKeyboardEvent = new CloseKeyboardEvent();
            closeKeyboardEvent.setHideKeyboard(true);
            // Asks feed listeners to hide the keyboard before the tabs are removed.
            FeedCloseKeyboardEvent.getBusInstance().sendEvent(closeKeyboardEvent);
            title.setText(getResources().getString(R.string.screen_title_attach_files));
            filesCategories.setVisibility(View.VISIBLE);
            tabslayout.setVisibility(View.GONE);
            // Tabs and adapter pages are cleared so the next category choice starts from empty
            // tabs.
            tabLayout.removeAllTabs();
            if (adapter != null)
                adapter.clear();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops network events from reaching this activity's views after it is
        // destroyed.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDestroy();
    }

    public void onNetworkAvailable() {
        // The connected banner shows only on a change from offline to online; repeated connected
        // events are ignored.
        if (!alreadyconnected) {
            showOnlineMode();
            alreadyconnected = true;
        }
    }

    public void onNetworkUnavailable() {
        // The offline banner shows on every not-connected event, and the flag reset lets the next
        // connected event show the connected banner.
        showOfflineMode();
        alreadyconnected = false;
    }

    public void showOfflineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        // Cancels a pending hide from an earlier connected banner, so the offline banner is not
        // hidden two seconds later.
        rLayoutOffline.removeCallbacks(hideOfflineRunnable);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));
        imageViewOfflineImage.setVisibility(View.VISIBLE);

    }

    public void showOnlineMode() {
        // Records the network state in shared preferences before updating the banner.
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_connected));
        imageViewOfflineImage.setVisibility(View.GONE);
        activateOnlineMode();
    }

    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);

    }

    // Listens for network state changes and updates the offline banner
    private void subscribeNetworkEventObserver() {
        compositeDisposable.add(NetworkChangedEventBus.getBusInstance()
                .toObservable()
                .subscribe(new Consumer<NetworkEvent>() {
                    @Override
                    public void accept(final NetworkEvent networkEvent) {
                        // The bus may deliver on any thread, so view changes are moved to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the connected and not-connected states change the banner;
                                // any other state does nothing.
                                switch (networkEvent.getNetworkState()) {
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
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100){
            // Only the first grant result is checked, matching the single permission requested; a
            // denial leaves the screen unchanged.
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                startActivityForResult(getPickImageChooserIntent(this), 240);
            }
        }
    }
}
