/*
 * Drives the profile screens of DetailActivity_All, opened with "OtherProfile" or "SelfProfile"
 * intents after Hosting starts a local BackendServer, signs in and loads data. Tests cover follow,
 * favourite, editing the about text, picture and cover uploads, paging of published content,
 * endorsement, direct reports, full-screen images and offline profiles. open() returns only after
 * the title text is filled, and top() gives the last fragment the activity holds, which is how
 * tests reach sub-screens pushed on the back stack. Results are checked on screen and in the
 * backend's JSON store. Camera, picker and crop steps are played by writing a PNG where the app's
 * intent points and feeding results back through Robolectric.
 */
package com.oblalin.aurora.Navigationdrawer.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel;
import com.oblalin.aurora.views.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles opened from DetailActivity_All as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentNewTest {

    /**
     * RAVI_SF goes in the sfUserId extra and is the key follow records are matched on; DANA is the
     * signed-in user's people id, used as the store key for photos and covers.
     */
    private static final String DANA = "a0P000000000001AAA", RAVI = "a0P000000000002AAA", RAVI_SF = "005000000000002AAA";
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signInAndLoad(backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private FragmentActivity open(Intent intent) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(DetailActivity_All.class, intent).setup().get();
        // A non-empty title is the sign that the profile has loaded.
        assertTrue(Hosting.idleUntil(() -> text(activity, R.id.textViewTitle).length() > 0));
        return activity;
    }

    private FragmentActivity openOther(String peopleId, String sfUserId) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class)
                .putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId).putExtra("sfUserId", sfUserId));
    }

    private FragmentActivity openSelf() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class).putExtra("contentType", "SelfProfile"));
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view reads as an empty string, so waits that poll this helper do not throw
        // before the view exists.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static Fragment top(FragmentActivity activity) {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last entry in getFragments is the most recently added one; an empty list would throw
        // here.
        return fragments.get(fragments.size() - 1);
    }

    private boolean has(String list, String key, String value) {
        for (JsonElement record : backend.store().getAsJsonArray(list)) {
            // A record counts only if its "by" is the signed-in sfUserId and its key field equals
            // the value; every record in the list must carry both fields.
            if ("005000000000001AAA".equals(record.getAsJsonObject().get("by").getAsString()) && value.equals(record.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact measure specs give the list room for all its children, so getChildAt can reach
        // every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The own cover added from the camera, once allowed: the camera's intent, its picture written as the camera app does. */
    private static Intent coverTakenWithTheCamera(FragmentActivity activity) throws Exception {
        activity.findViewById(R.id.profileCoverAddButton).performClick();
        // The second dialog entry is the camera; permissions are then granted so that the camera
        // intent is started.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        Hosting.allowRequestedPermissions(activity);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // the camera app writes the picture where the intent asks, through the app's FileProvider
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            // A 60 by 20 PNG; the quality argument has no effect for lossless PNG.
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return camera;
    }

    /** Another person's profile: header, about, endorsements; follow and favourite change the store. */
    @Test
    public void otherProfileShowsThePersonAndFollowAndFavouriteChangeTheStore() throws Exception {
        FragmentActivity activity = openOther(RAVI, RAVI_SF);
        assertEquals("Ravi Menon", text(activity, R.id.textViewTitle));
        assertEquals("Builds the mobile app.", text(activity, R.id.aboutTextView));
        assertEquals("Software Engineer, Engineering in Bengaluru, India", text(activity, R.id.textViewLocation));
        assertTrue(text(activity, R.id.endorseTextView).contains("Kotlin"));
        assertEquals("Follow", text(activity, R.id.btnFollow));

        activity.findViewById(R.id.btnFollow).performClick();
        // The follow record is matched on sfUserId, so the store must show RAVI_SF followed by the
        // signed-in user.
        assertTrue(Hosting.idleUntil(() -> has("peopleFollows", "sfUserId", RAVI_SF)));
        assertEquals("Following", text(activity, R.id.btnFollow));

        // Dana has Ravi among her favourites in the seed: the star takes him out
        assertEquals("enabled", activity.findViewById(R.id.favoriteImageView).getTag());
        activity.findViewById(R.id.favoriteImageView).performClick();
        assertTrue(Hosting.idleUntil(() -> !has("peopleFavorites", "peopleId", RAVI)));
        assertEquals("disabled", activity.findViewById(R.id.favoriteImageView).getTag());
    }

    /** A follow that the server never gets is taken back on the button. */
    @Test
    public void aFollowThatFailsIsTakenBack() throws Exception {
        FragmentActivity activity = openOther(RAVI, RAVI_SF);
        assertEquals("Follow", text(activity, R.id.btnFollow));
        // With the backend stopped, the label still changes at once, which the next assert relies
        // on before the failed request reverts it.
        backend.stop();
        activity.findViewById(R.id.btnFollow).performClick();
        assertEquals("Following", text(activity, R.id.btnFollow));
        assertTrue(Hosting.idleUntil(() -> text(activity, R.id.btnFollow).equals("Follow")));
    }

    /** The own about text is edited through AboutDetail_Fragment and saved on the server. */
    @Test
    public void ownAboutTextIsEditedAndSaved() throws Exception {
        FragmentActivity activity = openSelf();
        activity.findViewById(R.id.edit_about_layout).performClick();
        // Idling runs the fragment transaction so the about editor is on top.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof AboutDetail_Fragment);
        ((EditText) activity.findViewById(R.id.aboutEditText)).setText("Ask me about the intranet.");
        activity.findViewById(R.id.saveAbout).performClick();
        assertTrue(Hosting.idleUntil(() -> text(activity, R.id.aboutTextView).equals("Ask me about the intranet.")));
        // The signed-in user is the first entry in the store's users array.
        assertEquals("Ask me about the intranet.", backend.store().getAsJsonArray("users").get(0).getAsJsonObject().get("about").getAsString());
    }

    /** A new profile picture is picked, cropped and uploaded; the app keeps its new address. */
    @Test
    public void newProfilePictureIsUploaded() throws Exception {
        FragmentActivity activity = openSelf();
        activity.findViewById(R.id.profilePicAddButton).performClick();
        // The third dialog entry leads to the cropper rather than the camera.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text3).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper starts its own picker; its result is fed back with a file Uri to a 40 by 20
        // PNG in the cache directory.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The cropper finishes after the upload, and the stored photo URL is then the backend base
        // URL plus the photo path and DANA.
        assertTrue(Hosting.idleUntil(cropper::isFinishing));
        assertEquals(backend.baseUrl() + "mobile/profile/photo/" + DANA, SharedPreferencesManager.getMediumPhotoUrl());
        assertTrue(backend.store().getAsJsonObject("profilePhotos").has(DANA));
    }

    /** "Show all" lists the published content and pages in the rest. */
    @Test
    public void showAllListsPublishedContentAndLoadsTheNextPage() throws Exception {
        FragmentActivity activity = openSelf();
        // The profile previews 4 items; the full list below shows 16, and paging brings it to 20.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.publishedContentRecyclerView)).getAdapter().getItemCount());
        activity.findViewById(R.id.showAllContentLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = top(activity).getView().findViewById(R.id.recycler_view);
        assertEquals(16, list.getAdapter().getItemCount());
        // An 800-pixel height shows only part of the list, so a large scrollBy reaches the end and
        // asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 20));
    }

    /** The expertise list endorses a topic, which the store records. */
    @Test
    public void expertiseListEndorsesATopic() throws Exception {
        FragmentActivity activity = openOther(RAVI, RAVI_SF);
        activity.findViewById(R.id.endorseTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof ProfileExpertiseFragment);
        RecyclerView list = laidOut(top(activity).getView().findViewById(R.id.recycler_view));
        // Kotlin (2 endorsements, one Dana's) comes first, then Code review
        View codeReview = list.getChildAt(1);
        assertEquals("Code review", ((TextView) codeReview.findViewById(R.id.expertiseName)).getText().toString());
        codeReview.findViewById(R.id.expertiseSelect).performClick();
        // Entry 3 of the seed endorsements is the topic checked here; its endorsedBy goes from 1
        // to 2 entries once the endorsement is stored.
        JsonArray endorsedBy = backend.store().getAsJsonArray("endorsements").get(3).getAsJsonObject().getAsJsonArray("endorsedBy");
        // Waits for both the store and the on-screen count, since they update at different times.
        assertTrue(Hosting.idleUntil(() -> endorsedBy.size() == 2
                && "2".equals(((TextView) codeReview.findViewById(R.id.expertiseCount)).getText().toString())));
    }

    /** The expertise and published-content screens come back when the screen is recreated; a pull reloads the person's content. */
    @Test
    public void expertiseAndPublishedContentComeBackWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept so that the screen can be recreated later in the test.
        ActivityController<DetailActivity_All> screen = Robolectric.buildActivity(DetailActivity_All.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class).putExtra("contentType", "SelfProfile")).setup();
        assertTrue(Hosting.idleUntil(() -> screen.get().findViewById(R.id.showAllContentLayout).getVisibility() == View.VISIBLE));
        screen.get().findViewById(R.id.endorseTextView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After recreate() the expertise fragment must be back on top in the rebuilt activity.
        assertTrue(top(screen.recreate().get()) instanceof ProfileExpertiseFragment);
        // Popping returns to the profile, whose content section must load again before it can be
        // tapped.
        screen.get().getSupportFragmentManager().popBackStackImmediate();
        assertTrue(Hosting.idleUntil(() -> screen.get().findViewById(R.id.showAllContentLayout).getVisibility() == View.VISIBLE));
        screen.get().findViewById(R.id.showAllContentLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After a second recreate the content list is read from the restored fragment, and a
        // pull-to-refresh reloads its 16 items.
        View content = top(screen.recreate().get()).getView();
        Hosting.pullToRefresh(content.findViewById(R.id.activity_main_swipe_refresh_layout));
        RecyclerView list = content.findViewById(R.id.recycler_view);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 16));
    }

    /** The own direct reports, listed from the org chart; a report opens their profile. */
    @Test
    public void directReportsListTheReportsAndOpenTheirProfile() throws Exception {
        FragmentActivity activity = openSelf();
        // The reports layout becomes visible only after the reports have loaded.
        assertTrue(Hosting.idleUntil(() -> activity.findViewById(R.id.reportyLayout).getVisibility() == View.VISIBLE));
        assertEquals("Direct reports", text(activity, R.id.managerAndReportsTitle));
        activity.findViewById(R.id.reportyLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof ProfileDirectReportsFragment);
        RecyclerView list = laidOut(top(activity).getView().findViewById(R.id.recycler_view));
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.textViewPeopleTitle)).getText().toString();
        first.findViewById(R.id.peopleLayout).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("OtherProfile", profile.getStringExtra("contentType"));
        // The two reports can appear in either order, so the expected id follows the name read
        // from the first row.
        assertEquals(name.equals("Ravi Menon") ? RAVI : "a0P000000000003AAA", profile.getStringExtra("peopleId"));

        // "View in org chart" opens the chart
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.viewOrgChart_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof com.oblalin.aurora.Navigationdrawer.orgchart.OrgChartFragment);
    }

    /** Tapping the profile picture opens it full screen. */
    @Test
    public void profilePictureOpensFullScreen() throws Exception {
        // Replaces the store's profiles object with one giving RAVI a medium photo URL on this
        // backend, so the profile has a picture to open.
        backend.store().add("profiles", new com.google.gson.JsonParser().parse("{\"" + RAVI + "\":{\"mediumPhotoUrl\":\"" + backend.baseUrl() + "mobile/profile/photo/" + RAVI + "\"}}"));
        FragmentActivity activity = openOther(RAVI, RAVI_SF);
        activity.findViewById(R.id.peopleProfilePic).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileImageFullScreenActivity.class.getName(), full.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ProfileImageFullScreenActivity.class, full).setup().get();
        // A profile picture opens in the circular view while the plain full-screen view stays
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewFullScreenCircular).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imageViewFullScreen).getVisibility());
    }

    /** Offline, the profile is the one kept on the device when it was last opened. */
    @Test
    public void offlineProfileComesFromThePeopleKeptOnTheDevice() throws Exception {
        // Opening the profile once while online keeps the person on the device for the offline
        // open below.
        openOther(RAVI, RAVI_SF);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity offline = openOther(RAVI, RAVI_SF);
        assertEquals("Ravi Menon", text(offline, R.id.textViewTitle));
        assertEquals("Builds the mobile app.", text(offline, R.id.aboutTextView));
        // Endorsements are not shown when the profile comes from the device.
        assertEquals(View.GONE, offline.findViewById(R.id.endorse_layout).getVisibility());
    }

    /** A person nobody has stored, offline, shows the no-data view. */
    @Test
    public void offlineUnknownProfileShowsNoData() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The intent has no sfUserId extra, and no person with this id was ever opened.
        FragmentActivity activity = Robolectric.buildActivity(DetailActivity_All.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class)
                .putExtra("contentType", "OtherProfile").putExtra("peopleId", "a0P000000000999AAA")).setup().get();
        assertTrue(Hosting.idleUntil(() -> activity.findViewById(R.id.rLayoutNodataAvailable).getVisibility() == View.VISIBLE));
        // The title stays empty because no profile data is shown.
        assertFalse(text(activity, R.id.textViewTitle).length() > 0);
    }

    /** A cover taken with the camera, once allowed, is uploaded, kept as the cover, and shows full screen from its thumbnail. */
    @Test
    public void newCoverIsUploadedAndShowsFullScreen() throws Exception {
        FragmentActivity activity = openSelf();
        // The result data is null because the picture was already written to the EXTRA_OUTPUT Uri.
        shadowOf(activity).receiveResult(coverTakenWithTheCamera(activity), Activity.RESULT_OK, null);
        // The cover is kept once DANA's profile in the store has a coverImageFile.
        assertTrue(Hosting.idleUntil(() -> backend.store().getAsJsonObject("profiles").getAsJsonObject(DANA).has("coverImageFile")));

        // A second open reads the new cover, whose thumbnail URL goes into the full-screen intent.
        FragmentActivity again = openSelf();
        again.findViewById(R.id.profileCoverImage).performClick();
        Intent full = shadowOf(again).getNextStartedActivity();
        assertEquals("cover", full.getStringExtra("type"));
        // Fetches the thumbnail URL over HTTP; a 200 response shows the backend serves it.
        java.net.HttpURLConnection thumbnail = (java.net.HttpURLConnection) new java.net.URL(full.getStringExtra("imageUrl")).openConnection();
        assertEquals(200, thumbnail.getResponseCode());
    }

    /** A cover the server refuses after its upload (the session ended in between) is not kept, and the profile stays open. */
    @Test
    public void aCoverRefusedAfterItsUploadIsNotKept() throws Exception {
        FragmentActivity activity = openSelf();
        Intent camera = coverTakenWithTheCamera(activity);
        JsonObject store = backend.store();
        synchronized (store) {
            // the stand-in answers only while the test waits here, and the app sees an answer at its next idle
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            // Each pass advances the main looper by 100 ms and then waits on store for up to 20
            // ms, releasing its monitor; the loop stops once "uploads" exists or after 10 seconds.
            for (long end = System.currentTimeMillis() + 10000; !store.has("uploads") && System.currentTimeMillis() < end; store.wait(20)) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            assertTrue(store.has("uploads"));
            // the session ends between the upload and the cover request
            store.remove("oauthGrants");
        }
        // The ViewModel is scoped to the top fragment, so this returns the one the upload used,
        // with its latest network response.
        LiveData<NetworkResponse<?>> outcome = new ViewModelProvider(top(activity)).get(UploadFileAttachmentViewModel.class).fetchValueFromRepository();
        assertTrue(Hosting.idleUntil(() -> outcome.getValue() != null));
        // An error response means the cover request was refused, and the next line checks that no
        // cover was stored.
        assertTrue(outcome.getValue().getNetworkResposnse() instanceof APIErrorResponse);
        assertFalse(store.getAsJsonObject("profiles").getAsJsonObject(DANA).has("coverImageFile"));
    }
}
