package com.oblalin.aurora;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Test-side host helpers: let the main looper run while the app talks to the backend stand-in. */
public final class Hosting {

    private Hosting() {
    }

    /** Runs the main looper (delayed posts included) until the activity starts another, or 10 s pass. */
    public static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
