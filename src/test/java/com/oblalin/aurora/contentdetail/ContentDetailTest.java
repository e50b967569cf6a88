package com.oblalin.aurora.contentdetail;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** J37, J38: a page and an event opened in DetailActivity_All as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {

    private static final String ME = "005000000000001AAA";
    private final BackendServer backend = Hosting.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    private JsonObject content(String id) {
        for (com.google.gson.JsonElement c : backend.store().getAsJsonArray("contents")) {
            if (id.equals(c.getAsJsonObject().get("contentId").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private DetailActivity_All open(String contentType, String id, String title) throws Exception {
        Hosting.signIn(backend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class)
                .putExtra("contentType", contentType).putExtra("contentId", id).putExtra("title", title);
        DetailActivity_All detail = Robolectric.buildActivity(DetailActivity_All.class, intent).setup().get();
        assertTrue(Hosting.idleUntil(() -> {
            TextView name = detail.findViewById(R.id.titleName);
            return name != null && title.equals(name.getText().toString());
        }));
        return detail;
    }

    @Test
    public void aPagesLikeAndStarReachTheStore() throws Exception {
        String id = "a0E000000000001AAA";
        DetailActivity_All detail = open("PageDetail", id, "Travel and expenses policy");
        detail.findViewById(R.id.lLayoutLike).performClick();
        assertTrue(Hosting.idleUntil(() -> content(id).getAsJsonArray("likedBy").contains(new JsonPrimitive(ME))));
        detail.findViewById(R.id.lLayoutfavriouite).performClick();
        assertTrue(Hosting.idleUntil(() -> content(id).getAsJsonArray("favoritedBy").contains(new JsonPrimitive(ME))));
    }

    @Test
    public void anEventsRsvpReachesTheStore() throws Exception {
        String id = "a0E000000000003AAA";
        DetailActivity_All detail = open("EventDetail", id, "Quarterly town hall");
        detail.findViewById(R.id.rsvpMaybeTextView).performClick();
        assertTrue(Hosting.idleUntil(() -> content(id).has("rsvps") && content(id).getAsJsonObject("rsvps").has(ME)
                && "maybe".equals(content(id).getAsJsonObject("rsvps").getAsJsonObject(ME).get("choice").getAsString())));
    }
}
