// Stand-in for the company-intranet REST service: the org chart endpoint, at the
// path RestAPIInterface declares, computed from the store's people and their manager links.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Store members used: "users" (peopleId, managerId: the peopleId of their manager, if any) with the
 * fields PeopleApi gives each person; the photo (mediumPhotoUrl) goes out as img.
 */
final class OrgChartApi {

    private OrgChartApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/people/org-chart", OrgChartApi::orgChart);
    }

    /**
     * Body {peopleId, includeParent, includeGrandparent, includeChildren}: userNode (the person and
     * the others with the same manager), parent and grandParent likewise for the manager and the
     * manager's manager where asked and present, childrenList (direct reports) where asked. Each
     * person comes with childCount, their number of direct reports.
     */
    private static BackendServer.Reply orgChart(BackendServer.Request request) {
        if (request.user() == null) {
            return AppApi.notSignedIn();
        }
        JsonObject body = HomeApi.body(request);
        List<JsonObject> people = PeopleApi.people(request.store());
        JsonObject person = find(people, HomeApi.string(body, "peopleId"));
        if (person == null) {
            return BackendServer.Reply.error(404, "no such person");
        }
        JsonObject result = new JsonObject();
        result.add("userNode", entity(request.store(), people, person));
        JsonObject parent = find(people, managerOf(request.store(), person));
        if (parent != null && body.has("includeParent") && body.get("includeParent").getAsBoolean()) {
            result.add("parent", entity(request.store(), people, parent));
            JsonObject grandParent = find(people, managerOf(request.store(), parent));
            if (grandParent != null && body.has("includeGrandparent") && body.get("includeGrandparent").getAsBoolean()) {
                result.add("grandParent", entity(request.store(), people, grandParent));
            }
        }
        if (body.has("includeChildren") && body.get("includeChildren").getAsBoolean()) {
            result.add("childrenList", reportsOf(request.store(), people, HomeApi.string(person, "peopleId"), null));
        }
        return BackendServer.Reply.success(result);
    }

    /** {person, siblings}: siblings are the others with the same manager (none without a manager). */
    private static JsonObject entity(JsonObject store, List<JsonObject> people, JsonObject person) {
        JsonObject entity = new JsonObject();
        entity.add("person", node(store, people, person));
        String manager = managerOf(store, person);
        entity.add("siblings", manager.isEmpty() ? new JsonArray() : reportsOf(store, people, manager, HomeApi.string(person, "peopleId")));
        return entity;
    }

    private static JsonArray reportsOf(JsonObject store, List<JsonObject> people, String managerId, String except) {
        JsonArray reports = new JsonArray();
        for (JsonObject other : people) {
            if (managerId.equals(managerOf(store, other)) && !HomeApi.string(other, "peopleId").equals(except)) {
                reports.add(node(store, people, other));
            }
        }
        return reports;
    }

    private static JsonObject node(JsonObject store, List<JsonObject> people, JsonObject person) {
        JsonObject user = person.deepCopy();
        if (user.has("mediumPhotoUrl")) {
            user.add("img", user.remove("mediumPhotoUrl"));
        }
        JsonObject node = new JsonObject();
        node.add("user", user);
        int childCount = 0;
        for (JsonObject other : people) {
            childCount += HomeApi.string(person, "peopleId").equals(managerOf(store, other)) ? 1 : 0;
        }
        node.addProperty("childCount", childCount);
        return node;
    }

    private static String managerOf(JsonObject store, JsonObject person) {
        JsonObject user = HomeApi.find(HomeApi.list(store, "users"), "peopleId", HomeApi.string(person, "peopleId"));
        return user == null ? "" : HomeApi.string(user, "managerId");
    }

    private static JsonObject find(List<JsonObject> people, String peopleId) {
        for (JsonObject person : people) {
            if (!peopleId.isEmpty() && peopleId.equals(HomeApi.string(person, "peopleId"))) {
                return person;
            }
        }
        return null;
    }
}
