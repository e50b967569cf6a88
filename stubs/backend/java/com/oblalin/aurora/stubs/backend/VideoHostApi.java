// Stand-in for the video host (Kaltura) that the app asks for the status of a native video, which
// these machines cannot reach: reached at the backend's own address, answered from the store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

/**
 * Store member "videoHost": {partnerId, uiconfId, entries [{id, name, readyAt}], sessions [{ks,
 * sfUserId}]}. An entry is processing (status 1) until its readyAt, then ready to play (status 2).
 * Like the video host, errors come back with HTTP 200 as a KalturaAPIException object.
 */
final class VideoHostApi {

    private VideoHostApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "api_v3/service/media/action/get", VideoHostApi::mediaGet);
    }

    /** Body {entryId, format, partnerId, ks}: the entry, for a session the intranet handed out. */
    private static BackendServer.Reply mediaGet(BackendServer.Request request) {
        JsonObject videoHost = request.store().getAsJsonObject("videoHost");
        String partnerId = request.jsonString("partnerId");
        if (!videoHost.get("partnerId").getAsString().equals(partnerId) || !knownSession(videoHost, request.jsonString("ks"))) {
            return exception("INVALID_KS", "Invalid KS");
        }
        JsonObject entry = entry(request.store(), request.jsonString("entryId"));
        if (entry == null) {
            return exception("ENTRY_ID_NOT_FOUND", "Entry id not found");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaMediaEntry");
        answer.add("id", entry.get("id"));
        answer.add("name", entry.get("name"));
        answer.addProperty("partnerId", Integer.parseInt(partnerId));
        answer.addProperty("status", status(entry));
        return BackendServer.Reply.json(200, answer);
    }

    static int status(JsonObject entry) {
        return Instant.parse(entry.get("readyAt").getAsString()).isAfter(Instant.now()) ? 1 : 2;
    }

    static JsonObject entry(JsonObject store, String entryId) {
        for (JsonElement entry : array(store.getAsJsonObject("videoHost"), "entries")) {
            if (entry.getAsJsonObject().get("id").getAsString().equals(entryId)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean knownSession(JsonObject videoHost, String ks) {
        for (JsonElement session : array(videoHost, "sessions")) {
            if (session.getAsJsonObject().get("ks").getAsString().equals(ks)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray array(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    private static BackendServer.Reply exception(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaAPIException");
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return BackendServer.Reply.json(200, answer);
    }
}
