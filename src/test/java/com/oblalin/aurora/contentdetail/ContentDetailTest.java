/*
 * Opens DetailActivity_All for pages and events and follows its links to comments, category
 * listings and related items, checking both screens and the JSON store. Each test gets a new
 * BackendServer from the field initializer, and After stops it. The helper open signs in, launches
 * the detail and waits for its title; content reads a stored record by id, and answered checks the
 * stored RSVP of ME. Actions are clicks, followed by polling the store, because requests complete
 * asynchronously.
 */
package com.oblalin.aurora.contentdetail;

import android.content.Intent;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Feed.WritePostActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.home.view.HomeDashboardAdapter;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.spans.SharedPostSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page and an event opened in DetailActivity_All as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {

    private static final String ME = "005000000000001AAA";
    private final BackendServer backend = Hosting.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    private JsonObject content(String id) {
        // Linear scan over the store's contents; returns null for an unknown id, so callers pass
        // ids present in the store.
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
        // Completes only when the title view exists and shows the expected title, which means the
        // detail response has arrived; tests then click without waiting again for the load.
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
        // contains compares JsonPrimitive(ME) by value against the likedBy elements, so polling
        // succeeds once the user's id is stored.
        assertTrue(Hosting.idleUntil(() -> content(id).getAsJsonArray("likedBy").contains(new JsonPrimitive(ME))));
        detail.findViewById(R.id.lLayoutfavriouite).performClick();
        assertTrue(Hosting.idleUntil(() -> content(id).getAsJsonArray("favoritedBy").contains(new JsonPrimitive(ME))));
    }

    private boolean answered(String id, String choice) {
        // has is checked first because getAsJsonObject on a missing key gives null. The result is
        // true only when the entry for ME has the given choice, e.g. "no" after the No tap.
        return content(id).getAsJsonObject("rsvps").has(ME)
                && choice.equals(content(id).getAsJsonObject("rsvps").getAsJsonObject(ME).get("choice").getAsString());
    }

    /** A first answer may be No; each answer reaches the store. */
    @Test
    public void anEventsRsvpReachesTheStore() throws Exception {
        String id = "a0E000000000003AAA";
        DetailActivity_All detail = open("EventDetail", id, "Quarterly town hall");
        detail.findViewById(R.id.rsvpNoTextView).performClick();
        assertTrue(Hosting.idleUntil(() -> answered(id, "no")));
        // The second tap changes the answer, so this poll succeeds only once the stored choice for
        // ME has been replaced by "maybe".
        detail.findViewById(R.id.rsvpMaybeTextView).performClick();
        assertTrue(Hosting.idleUntil(() -> answered(id, "maybe")));
    }

    /** An event without a capacity limit that nobody has answered yet offers its answers. */
    @Test
    public void anEventWithoutACapacityLimitAndNoAnswersOffersRsvp() throws Exception {
        String id = "a0E000000000003AAA";
        // The stored event is edited before open, so the activity loads a record with no
        // capacityCount and an empty rsvps object.
        content(id).getAsJsonObject("rsvp").remove("capacityCount");
        content(id).add("rsvps", new JsonObject());
        DetailActivity_All detail = open("EventDetail", id, "Quarterly town hall");
        assertTrue(Hosting.idleUntil(() -> detail.findViewById(R.id.rsvpNoTextView).isShown()));
        detail.findViewById(R.id.rsvpNoTextView).performClick();
        assertTrue(Hosting.idleUntil(() -> answered(id, "no")));
    }

    /** An app manager approves a pending event opened as its approval notification opens it. */
    @Test
    public void aPendingEventShowsApproveWhichPublishesIt() throws Exception {
        String id = "a0E000000000006AAA";
        Hosting.signIn(backend);
        // open is not used here because it waits for the title view to show the intent's title;
        // this test waits for the approve button instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity_All.class).putExtra("contentType", "EventDetail")
                .putExtra("showApprovreject", true).putExtra("fromInApp", true).putExtra("title", "Approve").putExtra("contentId", id);
        DetailActivity_All detail = Robolectric.buildActivity(DetailActivity_All.class, intent).setup().get();
        assertTrue(Hosting.idleUntil(() -> detail.findViewById(R.id.approveButton).isShown()));
        detail.findViewById(R.id.approveButton).performClick();
        assertTrue(Hosting.idleUntil(() -> "published".equals(content(id).get("status").getAsString())));
    }

    /** Dashboard rows, listing-only and lower-case typed, open their detail with title and body. */
    @Test
    public void dashboardRowsOpenTheirDetailWithTitleAndBody() throws Exception {
        Hosting.signIn(backend);
        Home_BaseActivity home = Robolectric.buildActivity(Home_BaseActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // The dashboard first reports 16 + 1 items. After the list is measured and laid out 1080
        // by 20000 pixels, the count grows past 17; a second layout gives the added rows their
        // views.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 16 + 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() > 16 + 1));
        list.layout(0, 0, 1080, 20000);
        List<Object> rows = ((HomeDashboardAdapter) list.getAdapter()).getRows();
        for (String title : new String[] {"Quarterly all-hands recap", "Quarterly town hall"}) {
            int row = 0;
            // Each row before the match is cast to Latest, so a row of another type earlier in the
            // list would throw ClassCastException.
            while (!title.equals(((Latest) rows.get(row)).getTitle())) {
                row++;
            }
            list.getLayoutManager().findViewByPosition(row).performClick();
            // The row click's intent is built into a new detail activity; the web view's last
            // loaded HTML containing "<p>" shows that the body arrived.
            DetailActivity_All detail = Robolectric.buildActivity(DetailActivity_All.class, shadowOf(home).getNextStartedActivity()).setup().get();
            assertTrue(Hosting.idleUntil(() -> detail.findViewById(R.id.titleName) != null
                    && title.equals(((TextView) detail.findViewById(R.id.titleName)).getText().toString())));
            assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>"));
        }
    }

    /** A related event over several days, not all day, shows its first and last day. */
    @Test
    public void aRelatedMultiDayEventShowsItsFirstAndLastDay() throws Exception {
        // The related item's record is edited before open, so the related list reads isMultiDay
        // and the endsAt of 2030-07-03, giving the range "Jul 1 - Jul 3, 2030".
        content("a0C000000000000003AAA").addProperty("isMultiDay", true);
        content("a0C000000000000003AAA").addProperty("endsAt", "2030-07-03T17:00:00.000+0000");
        DetailActivity_All detail = open("PageDetail", "a0E000000000001AAA", "Travel and expenses policy");
        RecyclerView related = detail.findViewById(R.id.relatedContentRecyclerview);
        assertTrue(Hosting.idleUntil(() -> related.getAdapter().getItemCount() > 1));
        related.measure(0, 0);
        related.layout(0, 0, 20000, 1080);
        TextView date = related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textViewDate);
        assertEquals("Jul 1 - Jul 3, 2030", date.getText().toString());
    }

    /** Comments opens the content's feed with its replies, and a comment written there reaches the store. */
    @Test
    public void commentsOpenTheContentsFeedWhereACommentReachesTheStore() throws Exception {
        String id = "a0C000000000000007AAA";
        DetailActivity_All detail = open("EventDetail", id, "Benefits enrolment is open");
        detail.findViewById(R.id.commentsLayout).performClick();
        // The comments click starts FeedBaseActivity; its feed holds the write-post row at
        // position 0 and one post at position 1, whose last comment mentions "dental".
        FeedBaseActivity comments = Robolectric.buildActivity(FeedBaseActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView feed = comments.findViewById(R.id.feedRecyclerView);
        assertTrue(Hosting.idleUntil(() -> feed.getAdapter().getItemCount() == 1 + 1));
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 20000);
        assertTrue(((TextView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lastComment)).getText().toString().contains("dental"));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_write_post).performClick();
        WritePostActivity composer = Robolectric.buildActivity(WritePostActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.editTextPost)).setText("See you there");
        composer.findViewById(R.id.textViewPost).performClick();
        // The post written in the composer is expected first in the store's feed array, with
        // postedOn.id equal to the event's id; has is checked before reading postedOn.
        assertTrue(Hosting.idleUntil(() -> backend.store().getAsJsonArray("feed").get(0).getAsJsonObject().has("postedOn")
                && id.equals(backend.store().getAsJsonArray("feed").get(0).getAsJsonObject().getAsJsonObject("postedOn").get("id").getAsString())));
    }

    /** The header's category lists the site's published pages of it as the store holds them, and a row opens its detail. */
    @Test
    public void aPagesCategoryListsTheSitesPagesOfItAndARowOpensItsDetail() throws Exception {
        DetailActivity_All detail = open("PageDetail", "a0E000000000001AAA", "Travel and expenses policy");
        // The site name text carries SharedPostSpan spans; the loop calls onClick directly on the
        // span whose trimmed text is "Policies", as a tap on it would.
        Spanned header = (Spanned) ((TextView) detail.findViewById(R.id.siteName)).getText();
        for (SharedPostSpan span : header.getSpans(0, header.length(), SharedPostSpan.class)) {
            if ("Policies".equals(header.subSequence(header.getSpanStart(span), header.getSpanEnd(span)).toString().trim())) {
                span.onClick(detail.findViewById(R.id.siteName));
            }
        }
        // Idling the main looper lets the fragment transaction started by the span complete before
        // the container's fragment is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View pages = detail.getSupportFragmentManager().findFragmentById(R.id.container_layout).getView();
        assertEquals("Policies", ((TextView) pages.findViewById(R.id.textviewHeader)).getText().toString().trim());
        RecyclerView list = pages.findViewById(R.id.recycler_view);
        // The category lists two pages, "Travel policy update" first; a click on row 0 starts a
        // PageDetail for that row's content id.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals("Travel policy update", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewContentTitle)).getText().toString());
        assertEquals("Travel and expenses policy", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textViewContentTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lmainLayout).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals("PageDetail", opened.getStringExtra("contentType"));
        assertEquals("a0C000000000000009AAA", opened.getStringExtra("contentId"));
    }
}
