/*
 * Drives the help and feedback form on a simulated device. A test picks a topic in the spinner,
 * types a description, optionally turns on the participation switch, submits, and then checks what
 * the backend stored under feedback. A backend is started before and stopped after each test. Only
 * the first test signs in; the refused-submission test does not, so its send fails. The open and
 * fill helpers advance the main looper by 200 ms after acting, so the form's listeners and posted
 * work have run before assertions read the views.
 */
package com.oblalin.aurora.help;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.AlertEvent;
import com.oblalin.aurora.bus.eventbus.AlertEventBus;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help and feedback form sends the feedback to the backend and closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackActivityTest {

    private BackendServer backend;
    private HelpFeedbackActivity activity;

    @Before
    public void startBackend() {
        backend = Hosting.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        // Idling 200 ms of main-looper time lets work posted during setup run before the test
        // reads any view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private void fill(int topic, String description) {
        ((Spinner) activity.findViewById(R.id.helpOption)).setSelection(topic, false);
        ((EditText) activity.findViewById(R.id.edDescription)).setText(description);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private Button submit() {
        return activity.findViewById(R.id.submit);
    }

    private JsonArray recorded() {
        return backend.store().getAsJsonArray("feedback");
    }

    @Test
    public void sentFeedbackIsRecordedAndClosesTheForm() throws Exception {
        Hosting.signIn(backend);
        open();
        // Submit starts disabled while no topic or text is chosen.
        assertFalse(submit().isEnabled());

        // Topic index 1 is stored as its label, Suggest an improvement, as checked below.
        fill(1, "The search could find people by team.");
        ((Switch) activity.findViewById(R.id.participantSwitch)).performClick();
        assertTrue(submit().isEnabled());
        submit().performClick();

        // The send is asynchronous, so the test waits for the form to finish before reading the
        // result code and the store.
        assertTrue(Hosting.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject feedback = recorded().get(0).getAsJsonObject();
        assertEquals("Suggest an improvement", feedback.get("feedbackType").getAsString());
        assertEquals("The search could find people by team.", feedback.get("description").getAsString());
        assertTrue(feedback.get("likeToParticipate").getAsBoolean());
        assertEquals("005000000000001AAA", feedback.get("sfUserId").getAsString());
    }

    @Test
    public void refusedFeedbackKeepsTheFormOpenToSendAgain() throws Exception {
        open();
        fill(0, "The app logs me out.");
        submit().performClick();

        // Without sign-in the send fails and the offline layout appears. Nothing is stored, and
        // the typed text and enabled button stay so the user can send again.
        assertTrue(Hosting.idleUntil(() -> activity.findViewById(R.id.rLayoutOffline).getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
        assertEquals(0, recorded().size());
        assertEquals("The app logs me out.", ((EditText) activity.findViewById(R.id.edDescription)).getText().toString());
        assertTrue(submit().isEnabled());
    }

    @Test
    public void choosingThePlaceholderAgainTakesTheTopicBack() throws Exception {
        open();
        fill(2, "Where is the travel policy?");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textSpinnerHint).getVisibility());

        // Index 4 is the placeholder entry. Choosing it clears the topic, so submit is disabled
        // again even with text present, and the hint above the spinner hides.
        fill(4, "Where is the travel policy?");

        assertFalse(submit().isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.textSpinnerHint).getVisibility());
    }

    /** With an alert pending, an incoming alert shows the alerts bar on this screen. */
    @Test
    public void anIncomingAlertShowsTheAlertsBar() {
        // The count is set before opening so the screen already has a pending alert when the event
        // arrives.
        SharedPreferencesManager.getInstance().setAlertCount(1);
        open();
        AlertEvent event = new AlertEvent();
        event.setShowAlert(true);
        AlertEventBus.getBusInstance().sendEvent(event);
        // Idling lets the screen's reaction to the bus event run before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.snackbarTextView).getVisibility());
    }
}
