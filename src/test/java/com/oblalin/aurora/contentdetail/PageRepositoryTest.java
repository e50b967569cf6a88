/*
 * Calls PageRepository's Rx methods against a BackendServer and waits on each with blockingFirst
 * before checking the results or re-reading a detail. The server sits in a static field, is
 * started by the first Before and is not stopped within the class. Every Before saves its base
 * URL, signs in and takes the singleton repository. Tests change the shared store, e.g. by
 * approving PENDING or answering for EVENT, so a test running later sees those changes.
 */
package com.oblalin.aurora.contentdetail;

import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ContentDetail;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result;
import com.oblalin.aurora.contentdetail.models.AttendingData;
import com.oblalin.aurora.contentdetail.page.viewmodel.PageRepository;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The content detail calls that PageViewModel makes through PageRepository, against the
 * backend stand-in, signed in as the seed's app manager. The repository keeps the base URL it was
 * built with, so one backend serves the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRepositoryTest {

    private static final String PAGE = "a0E000000000001AAA";
    private static final String PENDING = "a0E000000000002AAA";
    private static final String EVENT = "a0E000000000003AAA";

    private static BackendServer backend;

    private PageRepository repository;

    @Before
    public void signIn() throws Exception {
        if (backend == null) {
            backend = Hosting.startBackend();
        }
        // Saved before getInstance on every run, so the URL is already in preferences when the
        // repository is first obtained.
        SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        Hosting.signIn(backend);
        repository = PageRepository.Companion.getInstance();
    }

    private Result detail(String contentId, boolean forApproval) {
        // isForContentApproval is added only for approval reads; the pending test shows that this
        // flag is what makes pending content readable.
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("contentId", contentId);
        if (forApproval) {
            options.put("isForContentApproval", true);
        }
        // blockingFirst waits for the first emission, so the HTTP exchange has finished before any
        // assertion runs.
        ContentDetail detail = repository.getPageDetail(options).blockingFirst();
        return detail.getResult();
    }

    @Test
    public void pageDetailIsComputedForTheReaderAndMustReadIsRecorded() {
        Result page = detail(PAGE, false);
        assertEquals("Travel and expenses policy", page.getTitle());
        assertEquals("Finance", page.getSite().getName());
        // The seeded page has one like, not from this reader, and is unread until markMustRead
        // records it; a fresh detail then reports hasRead.
        assertEquals(1, page.getLikeCount());
        assertFalse(page.getIsLiked());
        assertFalse(page.getHasRead());

        repository.markMustRead(Collections.singletonMap("contentId", PAGE)).blockingFirst();

        assertTrue(detail(PAGE, false).getHasRead());
    }

    @Test
    public void pendingContentIsHiddenUntilApproved() {
        // Without the approval flag, the pending item arrives as a normal response with status
        // "error" and message "404", not as an Rx error.
        ContentDetail hidden = repository.getPageDetail(Collections.singletonMap("contentId", PENDING)).blockingFirst();
        assertEquals("error", hidden.getStatus());
        assertEquals("404", hidden.getMessage());
        assertEquals("pending", detail(PENDING, true).getStatus());

        Map<String, Object> query = new HashMap<>();
        query.put("contentId", PENDING);
        query.put("action", "approve");
        // The query carries the content id and the approve action, and the body repeats the id; a
        // plain read afterwards sees the status "published".
        repository.approveRejectContent(query, Collections.singletonMap("contentId", PENDING)).blockingFirst();

        assertEquals("published", detail(PENDING, false).getStatus());
    }

    @Test
    public void rsvpYesAddsTheReaderToTheAttendees() {
        Map<String, Object> answer = new HashMap<>();
        answer.put("id", EVENT);
        answer.put("choice", "yes");
        answer.put("note", "How did sales do?");
        repository.rsvpAPI(answer).blockingFirst();

        Result event = detail(EVENT, false);
        assertEquals("yes", event.getRsvp().getRespondedWith());
        // After the reader's yes the count is 2, and the attendee list requested with size 16
        // returns both entries.
        assertEquals(2, event.getRsvp().getAttendingCount());
        Map<String, Object> options = new HashMap<>();
        options.put("contentId", EVENT);
        options.put("size", 16);
        AttendingData attending = repository.getAttending(options).blockingFirst();
        assertEquals(2, attending.getResult().getListOfItems().size());
    }

    @Test
    public void rsvpYesIsRefusedWhenTheEventIsFull() {
        JsonObject full = null;
        for (com.google.gson.JsonElement content : backend.store().getAsJsonArray("contents")) {
            if (EVENT.equals(content.getAsJsonObject().get("contentId").getAsString())) {
                // deepCopy lets the copy be edited without touching the seeded EVENT; full stays
                // null if EVENT is not found.
                full = content.getAsJsonObject().deepCopy();
            }
        }
        full.addProperty("contentId", "a0E000000000099AAA");
        full.getAsJsonObject("rsvp").addProperty("capacityCount", 1);
        JsonObject taken = new JsonObject();
        // Another user's yes already fills the capacity of 1, so the reader's yes has no room.
        taken.add("005000000000002AAA", new com.google.gson.JsonParser().parse("{\"choice\": \"yes\"}"));
        full.add("rsvps", taken);
        backend.store().getAsJsonArray("contents").add(full);
        Map<String, Object> answer = new HashMap<>();
        answer.put("id", "a0E000000000099AAA");
        answer.put("choice", "yes");

        // Success is mapped to an AssertionError and any error is passed through, so blockingFirst
        // returns a Throwable instead of throwing. The test expects an HTTP 409 and an empty
        // respondedWith for the reader.
        Throwable refused = repository.rsvpAPI(answer).map(ok -> (Throwable) new AssertionError("accepted")).onErrorReturn(e -> e).blockingFirst();

        assertTrue(refused instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException);
        assertEquals(409, ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) refused).code());
        assertEquals("", detail("a0E000000000099AAA", false).getRsvp().getRespondedWith());
    }
}
