// Stand-in for the company-intranet REST service: the endpoints RestAPIInterface declares, at the
// same paths, each answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store members used: "org" (the org info fields; its splash image is made in its primaryColor), "users", "devices" [{token, platform,
 * sfUserId}], "campaigns" [{campaignId, isActive, isExpired, ...}], "launchpad" {apps, links},
 * "feedback" (recorded). Calls on behalf of a user need
 * a live access token (Authorization: Bearer).
 */
final class AppApi {

    private AppApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/org/info", AppApi::orgInfo);
        backend.route("GET", "mobile/org/splash", r -> png(r.store().getAsJsonObject("org").get("primaryColor").getAsString()));
        backend.route("GET", "mobile/user/current", AppApi::currentUser);
        backend.route("POST", "mobile/device/register", AppApi::registerDevice);
        backend.route("POST", "mobile/device/unregister", AppApi::unregisterDevice);
        backend.route("POST", "mobile/campaign/{campaignId}/expire", AppApi::expireCampaign);
        backend.route("DELETE", "mobile/campaign/{campaignId}", AppApi::deleteCampaign);
        backend.route("GET", "mobile/alerts", AppApi::alerts);
        backend.route("GET", "mobile/app-update", AppApi::appUpdate);
        backend.route("POST", "mobile/feedback", AppApi::feedback);
        backend.route("GET", "mobile/launchpad", AppApi::launchpad);
        backend.route("GET", "mobile/launchpad/icon/{appId}", AppApi::launchpadIcon);
    }

    private static BackendServer.Reply orgInfo(BackendServer.Request request) {
        return BackendServer.Reply.success(request.store().getAsJsonObject("org"));
    }

    private static BackendServer.Reply currentUser(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject answer = user.deepCopy();
        JsonElement photo = ProfileApi.profile(request.store(), user.get("peopleId").getAsString()).get("mediumPhotoUrl");
        if (photo != null) {
            answer.add("mediumPhotoUrl", photo);
        }
        return BackendServer.Reply.success(answer);
    }

    /** Body {token, platform}; a token already known moves to this user. */
    private static BackendServer.Reply registerDevice(BackendServer.Request request) {
        JsonObject user = request.user();
        String token = request.jsonString("token");
        if (user == null) {
            return notSignedIn();
        }
        if (token == null || token.isEmpty()) {
            return BackendServer.Reply.error(400, "token missing");
        }
        removeDevice(request.store(), token);
        JsonObject device = new JsonObject();
        device.addProperty("token", token);
        device.addProperty("platform", request.jsonString("platform"));
        device.addProperty("sfUserId", user.get("sfUserId").getAsString());
        list(request.store(), "devices").add(device);
        return BackendServer.Reply.success(null);
    }

    /** Body {token}. Knowing the push token is enough: the app sends this while signing out. */
    private static BackendServer.Reply unregisterDevice(BackendServer.Request request) {
        String token = request.jsonString("token");
        if (token == null || !removeDevice(request.store(), token)) {
            return BackendServer.Reply.error(404, "device not registered");
        }
        return BackendServer.Reply.success(null);
    }

    private static BackendServer.Reply expireCampaign(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        if (!isManager(request.user())) {
            return BackendServer.Reply.error(403, "only admins and app managers may do this");
        }
        JsonObject campaign = campaign(request.store(), request.pathParam("campaignId"));
        if (campaign == null) {
            return BackendServer.Reply.error(404, "no such campaign");
        }
        campaign.addProperty("isActive", false);
        campaign.addProperty("isExpired", true);
        return BackendServer.Reply.success(campaign);
    }

    private static BackendServer.Reply deleteCampaign(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        if (!isManager(request.user())) {
            return BackendServer.Reply.error(403, "only admins and app managers may do this");
        }
        JsonObject campaign = campaign(request.store(), request.pathParam("campaignId"));
        if (campaign == null) {
            return BackendServer.Reply.error(404, "no such campaign");
        }
        list(request.store(), "campaigns").remove(campaign);
        return BackendServer.Reply.success(null);
    }

    /** The active alerts of the store's "alerts" list, as {listOfItems: [...]}. */
    private static BackendServer.Reply alerts(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonArray active = new JsonArray();
        for (JsonElement alert : list(request.store(), "alerts")) {
            if (alert.getAsJsonObject().get("isActive").getAsBoolean()) {
                active.add(alert);
            }
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", active);
        return BackendServer.Reply.success(result);
    }

    /**
     * What the calling build (buildVersion) should do, from the store's "appRelease": log out and
     * update below logoutBelowBuildVersion, update below minimumBuildVersion, otherwise a soft update
     * below latestBuildVersion, else the disclaimer when one is set, else nothing.
     */
    private static BackendServer.Reply appUpdate(BackendServer.Request request) {
        JsonObject release = request.store().getAsJsonObject("appRelease");
        int build = Integer.parseInt(request.param("buildVersion"));
        int state;
        if (build < release.get("logoutBelowBuildVersion").getAsInt()) {
            state = 4;
        } else if (build < release.get("minimumBuildVersion").getAsInt()) {
            state = 3;
        } else if (build < release.get("latestBuildVersion").getAsInt()) {
            state = 1;
        } else if (release.get("disclaimer").getAsBoolean()) {
            state = 2;
        } else {
            state = 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("updateState", state);
        result.add("latestAppVersion", release.get("latestAppVersion"));
        result.add("latestBuildVersion", release.get("latestBuildVersion"));
        return BackendServer.Reply.success(result);
    }

    /** Body {feedbackType, description, likeToParticipate, ...}: recorded in "feedback" with the sender. */
    private static BackendServer.Reply feedback(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        String type = request.jsonString("feedbackType");
        String description = request.jsonString("description");
        if (type == null || type.trim().isEmpty() || description == null || description.trim().isEmpty()) {
            return BackendServer.Reply.error(400, "feedbackType and description are required");
        }
        JsonObject feedback = request.json.getAsJsonObject().deepCopy();
        feedback.addProperty("sfUserId", user.get("sfUserId").getAsString());
        list(request.store(), "feedback").add(feedback);
        return BackendServer.Reply.success(feedback);
    }

    /**
     * The org's launchpad from "launchpad" {apps [{appId, name, url, color}], links [{name, url}]}:
     * each app's icon is served by this backend.
     */
    private static BackendServer.Reply launchpad(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonObject launchpad = request.store().getAsJsonObject("launchpad");
        JsonArray apps = new JsonArray();
        for (JsonElement element : launchpad.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("name", app.get("name").getAsString());
            answer.addProperty("url", app.get("url").getAsString());
            answer.addProperty("img", request.backend.baseUrl() + "mobile/launchpad/icon/" + app.get("appId").getAsString());
            apps.add(answer);
        }
        JsonObject result = new JsonObject();
        result.add("listOfApps", apps);
        result.add("listOfLinks", launchpad.getAsJsonArray("links").deepCopy());
        return BackendServer.Reply.success(result);
    }

    /** A square PNG in the app's colour. */
    private static BackendServer.Reply launchpadIcon(BackendServer.Request request) {
        for (JsonElement element : request.store().getAsJsonObject("launchpad").getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("appId").getAsString().equals(request.pathParam("appId"))) {
                return png(app.get("color").getAsString());
            }
        }
        return BackendServer.Reply.error(404, "no such app");
    }

    /** A square PNG in a colour "#RRGGBB": a launchpad app's icon, or the org's splash image in its primary colour. */
    private static BackendServer.Reply png(String color) {
        java.awt.image.BufferedImage icon = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                icon.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(icon, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return BackendServer.Reply.bytes(200, "image/png", png.toByteArray());
    }

    /** Admins (isSysAdmin) and app managers (isAppManager) manage campaigns. */
    private static boolean isManager(JsonObject user) {
        return (user.has("isAppManager") && user.get("isAppManager").getAsBoolean())
                || (user.has("isSysAdmin") && user.get("isSysAdmin").getAsBoolean());
    }

    private static JsonObject campaign(JsonObject store, String campaignId) {
        for (JsonElement campaign : list(store, "campaigns")) {
            if (campaign.getAsJsonObject().get("campaignId").getAsString().equals(campaignId)) {
                return campaign.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean removeDevice(JsonObject store, String token) {
        JsonArray devices = list(store, "devices");
        for (JsonElement device : devices) {
            if (device.getAsJsonObject().get("token").getAsString().equals(token)) {
                devices.remove(device);
                return true;
            }
        }
        return false;
    }

    static JsonArray list(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    static BackendServer.Reply notSignedIn() {
        return BackendServer.Reply.error(401, "not signed in");
    }
}
