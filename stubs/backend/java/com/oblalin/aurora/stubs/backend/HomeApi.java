// Stand-in for the company-intranet REST service: the home dashboard's endpoints (latest content
// and carousel), answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Store members used: "contents" [{contentId, siteId or site {siteId}, title, type, status, category {categoryId}, ...}] newest first,
 * "carousels" {"home" or a siteId: {layout, listOfItems [{itemType, item}]}}, "sites" [{siteId, title}].
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/home/latest", HomeApi::latest);
        backend.route("POST", "mobile/home/carousel", HomeApi::carousel);
    }

    /**
     * Body {filter, siteId, category, size, nextPageToken}: published content, of the site when siteId is set
     * (by siteId or site.siteId), only pages when filter is "page", only those of the category when it is set, one page.
     */
    private static BackendServer.Reply latest(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = body(request);
        String siteId = string(body, "siteId");
        String category = string(body, "category");
        int size = Integer.parseInt(string(body, "size").isEmpty() ? "16" : string(body, "size"));
        int start = string(body, "nextPageToken").isEmpty() ? 0 : Integer.parseInt(string(body, "nextPageToken"));
        JsonArray matching = new JsonArray();
        for (JsonElement element : list(request.store(), "contents")) {
            JsonObject content = element.getAsJsonObject();
            if ("published".equalsIgnoreCase(string(content, "status"))
                    && (siteId.isEmpty() || siteId.equals(ContentApi.siteOf(content)))
                    && (!"page".equals(string(body, "filter")) || "page".equalsIgnoreCase(string(content, "type")))
                    && (category.isEmpty() || content.has("category") && category.equals(string(content.getAsJsonObject("category"), "categoryId")))) {
                matching.add(content);
            }
        }
        JsonObject result = new JsonObject();
        if (!siteId.isEmpty()) {
            JsonObject site = find(list(request.store(), "sites"), "siteId", siteId);
            if (site == null) {
                return BackendServer.Reply.error(404, "404");
            }
            JsonObject denied = SiteApi.accessDenied(request.store(), site, request.user());
            if (denied != null) {
                return BackendServer.Reply.json(200, denied);
            }
            result.add("siteDetail", SiteApi.withCategory(request.store(), site));
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < matching.size() && i < start + size; i++) {
            page.add(matching.get(i));
        }
        result.add("latest", page);
        result.addProperty("nextPageTokenLatest", start + size < matching.size() ? start + size : 0);
        return BackendServer.Reply.success(result);
    }

    /** Body {siteId}: the site's carousel, or the home one when siteId is empty. */
    private static BackendServer.Reply carousel(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String siteId = string(body(request), "siteId");
        JsonObject carousels = request.store().has("carousels") ? request.store().getAsJsonObject("carousels") : new JsonObject();
        JsonObject carousel = carousels.getAsJsonObject(siteId.isEmpty() ? "home" : siteId);
        if (carousel == null) {
            carousel = new JsonObject();
            carousel.addProperty("layout", "Standard");
            carousel.add("listOfItems", new JsonArray());
        }
        return BackendServer.Reply.success(carousel);
    }

    /** The JSON body; the app sends its JSON text as a JSON string, which is unwrapped here. */
    static JsonObject body(BackendServer.Request request) {
        JsonElement json = request.json;
        if (json != null && json.isJsonPrimitive()) {
            json = new JsonParser().parse(json.getAsString());
        }
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    static JsonArray list(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value.equals(string(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
