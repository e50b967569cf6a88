// Stand-in for the company-intranet REST service: notifications (list with unseen counts, mark
// seen), a content item's type and the must-read listing, answered from the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store members used: "notifications" [{id, sfUserId, isActionable, stamp, isRead, isSeen, ...}],
 * "contents" [{contentId, type, status, isMustRead, hasRead, ...}]. Marking read is AlbumApi's.
 */
final class NotificationApi {

    private static final int PAGE = 10;

    private NotificationApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/notification/list", NotificationApi::list);
        backend.route("POST", "mobile/notification/mark-seen", NotificationApi::markSeen);
        backend.route("GET", "mobile/content/type", NotificationApi::contentType);
        backend.route("POST", "mobile/content/must-read", NotificationApi::mustRead);
    }

    /** The caller's notifications, the actionable first, a page at a time. */
    private static JsonArray mine(BackendServer.Request request, boolean includeActioned) {
        JsonArray actionable = new JsonArray();
        JsonArray activity = new JsonArray();
        String me = request.user().get("sfUserId").getAsString();
        for (JsonElement element : HomeApi.list(request.store(), "notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (!me.equals(HomeApi.string(notification, "sfUserId"))) {
                continue;
            }
            if (!flag(notification, "isActionable")) {
                activity.add(notification);
            } else if (includeActioned || "pending".equalsIgnoreCase(HomeApi.string(notification, "stamp"))) {
                actionable.add(notification);
            }
        }
        actionable.addAll(activity);
        return actionable;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    /** Body {includeActioned, nextPageToken, languageLocaleKey}. */
    private static BackendServer.Reply list(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        JsonArray all = mine(request, flag(body, "includeActioned"));
        int start = HomeApi.string(body, "nextPageToken").isEmpty() ? 0 : Integer.parseInt(HomeApi.string(body, "nextPageToken"));
        JsonArray page = new JsonArray();
        int activity = 0, actionable = 0;
        for (int i = 0; i < all.size(); i++) {
            JsonObject notification = all.get(i).getAsJsonObject();
            if (i >= start && i < start + PAGE) {
                page.add(notification);
            }
            if (flag(notification, "isActionable")) {
                actionable += "pending".equalsIgnoreCase(HomeApi.string(notification, "stamp")) ? 1 : 0;
            } else {
                activity += flag(notification, "isSeen") ? 0 : 1;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("activity", activity);
        counts.addProperty("actionable", actionable);
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        result.addProperty("nextPageToken", start + PAGE < all.size() ? start + PAGE : 0);
        result.add("newCounts", counts);
        return BackendServer.Reply.success(result);
    }

    /** The caller's activity notifications are seen from now on. */
    private static BackendServer.Reply markSeen(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        for (JsonElement element : mine(request, true)) {
            if (!flag(element.getAsJsonObject(), "isActionable")) {
                element.getAsJsonObject().addProperty("isSeen", true);
            }
        }
        return BackendServer.Reply.success(null);
    }

    /** Query contentId: the content's type. */
    private static BackendServer.Reply contentType(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject content = HomeApi.find(HomeApi.list(request.store(), "contents"), "contentId", String.valueOf(request.param("contentId")));
        if (content == null) {
            return BackendServer.Reply.error(404, "404");
        }
        JsonObject type = new JsonObject();
        type.addProperty("type", HomeApi.string(content, "type"));
        JsonObject result = new JsonObject();
        result.add("contentType", type);
        return BackendServer.Reply.success(result);
    }

    /** Body {filter, peopleId, nextPageToken, size}: published must-read content, a page at a time. */
    private static BackendServer.Reply mustRead(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        int size = HomeApi.string(body, "size").isEmpty() ? 16 : Integer.parseInt(HomeApi.string(body, "size"));
        int start = HomeApi.string(body, "nextPageToken").isEmpty() ? 0 : Integer.parseInt(HomeApi.string(body, "nextPageToken"));
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "contents")) {
            JsonObject content = element.getAsJsonObject();
            if (flag(content, "isMustRead") && "published".equalsIgnoreCase(HomeApi.string(content, "status"))) {
                matching.add(content);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < matching.size() && i < start + size; i++) {
            page.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("allItemList", page);
        result.addProperty("nextPageTokenAll", start + size < matching.size() ? start + size : 0);
        return BackendServer.Reply.success(result);
    }
}
