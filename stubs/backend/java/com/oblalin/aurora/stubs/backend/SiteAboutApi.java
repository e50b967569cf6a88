// Stand-in for the company-intranet REST service: a site's About tab (mobile/site/about), answered
// from the backend's store: the site record with its people resolved from "users".
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store members used: "sites" [{siteId, name, title, description, access, isFeatured, categoryId,
 * ownerId, members, managers, followers, requests, favoritedBy [sfUserId]}], "users" [{sfUserId,
 * peopleId, name, title, department}].
 */
final class SiteAboutApi {

    private SiteAboutApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/site/about", SiteAboutApi::about);
    }

    /** query: siteId. A private site that the user may not see answers status "error", message 403. */
    private static BackendServer.Reply about(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject site = null;
        for (JsonElement element : AppApi.list(request.store(), "sites")) {
            if (element.getAsJsonObject().get("siteId").getAsString().equals(request.param("siteId"))) {
                site = element.getAsJsonObject();
            }
        }
        if (site == null) {
            return BackendServer.Reply.error(404, "404");
        }
        if (SiteApi.accessDenied(request.store(), site, user) != null) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.addProperty("message", "403");
            return BackendServer.Reply.json(200, body);
        }
        String userId = user.get("sfUserId").getAsString();
        JsonObject result = SiteApi.forUser(request.store(), site, userId);
        result.add("category", SiteApi.withCategory(request.store(), site).get("category"));
        result.addProperty("title", site.has("title") ? site.get("title").getAsString() : site.get("name").getAsString());
        if (site.has("description")) {
            result.add("description", site.get("description"));
        }
        result.addProperty("isOwner", site.has("ownerId") && site.get("ownerId").getAsString().equals(userId));
        result.addProperty("isFavorited", site.has("favoritedBy") && site.getAsJsonArray("favoritedBy").contains(user.get("sfUserId")));
        JsonArray members = new JsonArray();
        members.addAll(people(request.store(), site, "managers"));
        members.addAll(people(request.store(), site, "members"));
        result.add("memberList", members);
        result.add("managerList", people(request.store(), site, "managers"));
        result.add("followerList", people(request.store(), site, "followers"));
        for (JsonElement owner : people(request.store(), site, "ownerId")) {
            result.add("owner", owner);
        }
        return BackendServer.Reply.success(result);
    }

    /** The users that the site's list (or single id) names, as {peopleId, name, title, department}. */
    private static JsonArray people(JsonObject store, JsonObject site, String list) {
        JsonArray ids = new JsonArray();
        if (site.has(list) && site.get(list).isJsonArray()) {
            ids = site.getAsJsonArray(list);
        } else if (site.has(list)) {
            ids.add(site.get(list));
        }
        JsonArray people = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement element : AppApi.list(store, "users")) {
                JsonObject known = element.getAsJsonObject();
                if (known.get("sfUserId").equals(id)) {
                    JsonObject person = new JsonObject();
                    for (String key : new String[]{"peopleId", "name", "title", "department"}) {
                        if (known.has(key)) {
                            person.add(key, known.get(key));
                        }
                    }
                    people.add(person);
                }
            }
        }
        return people;
    }
}
