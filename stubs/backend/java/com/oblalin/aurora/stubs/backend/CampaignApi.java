// Stand-in for the intranet's social campaign endpoints, and a plain stand-in for the sign-in of
// the networks campaigns are shared to (LinkedIn's OAuth 2 code exchange, Twitter's OAuth 1 token
// step). Answers come from the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Store members used: "campaigns" [{campaignId, isActive, createdAt, networks: {facebook: {},
 * ...}, ...}] (a network the campaign offers has a member), and, kept here, "networkGrants"
 * {code or token: {network, kind}} for the networks' sign-in, "networkConnections" [{sfUserId,
 * network, accessToken}] and "campaignShares" [{campaignId, sfUserId, network, message}].
 */
final class CampaignApi {

    private CampaignApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/campaign", CampaignApi::list);
        backend.route("GET", "mobile/campaign/info", CampaignApi::info);
        backend.route("GET", "mobile/campaign/network/{network}", CampaignApi::connection);
        backend.route("POST", "mobile/campaign/network/{network}/token", CampaignApi::saveToken);
        backend.route("POST", "mobile/campaign/{campaignId}/share", CampaignApi::share);
        backend.route("GET", "social/{network}/authorize", CampaignApi::authorize);
        backend.route("POST", "social/linkedin/accessToken", CampaignApi::linkedinToken);
        backend.route("POST", "social/twitter/oauth/access_token", CampaignApi::twitterToken);
    }

    /** size, nextPageToken (an offset, 0 first), sortBy "latest": the active campaigns, newest first. */
    private static BackendServer.Reply list(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonArray active = new JsonArray();
        for (JsonElement campaign : list(request.store(), "campaigns")) {
            if (campaign.getAsJsonObject().get("isActive").getAsBoolean()) {
                active.add(forUser(request.store(), campaign.getAsJsonObject(), user));
            }
        }
        if ("latest".equals(request.param("sortBy"))) {
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            active.forEach(sorted::add);
            sorted.sort((a, b) -> string(b, "createdAt").compareTo(string(a, "createdAt")));
            active = new JsonArray();
            sorted.forEach(active::add);
        }
        int size = intParam(request, "size", 10);
        int start = intParam(request, "nextPageToken", 0);
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + size, active.size()); i++) {
            page.add(active.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        result.addProperty("nextPageToken", start + size < active.size() ? start + size : 0);
        return BackendServer.Reply.success(result);
    }

    /** campaignId: the campaign with the user's shares ticked. */
    private static BackendServer.Reply info(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject campaign = campaign(request.store(), request.param("campaignId"));
        if (campaign == null) {
            return BackendServer.Reply.error(404, "no such campaign");
        }
        return BackendServer.Reply.success(forUser(request.store(), campaign, user));
    }

    /** Whether the user has connected the network, and where to sign in to it. */
    private static BackendServer.Reply connection(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        String network = request.pathParam("network");
        if (!"linkedin".equals(network) && !"twitter".equals(network)) {
            return BackendServer.Reply.error(404, "no sign-in for " + network);
        }
        return BackendServer.Reply.success(connectionOf(request, user, network));
    }

    /** accessToken (and tokenSecret for Twitter), as the network's sign-in issued it. */
    private static BackendServer.Reply saveToken(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        String network = request.pathParam("network");
        String token = request.param("accessToken");
        JsonObject grant = token == null ? null : grants(request.store()).getAsJsonObject(token);
        if (grant == null || !grant.get("network").getAsString().equals(network) || !"accessToken".equals(string(grant, "kind"))
                || ("twitter".equals(network) && !string(grant, "secret").equals(request.param("tokenSecret")))) {
            return BackendServer.Reply.error(400, "token not issued by " + network);
        }
        JsonArray connections = list(request.store(), "networkConnections");
        JsonObject connection = connectionRecord(request.store(), user, network);
        if (connection == null) {
            connection = new JsonObject();
            connection.addProperty("sfUserId", user.get("sfUserId").getAsString());
            connection.addProperty("network", network);
            connections.add(connection);
        }
        connection.addProperty("accessToken", token);
        return BackendServer.Reply.success(connectionOf(request, user, network));
    }

    /** Body {network, message}: records the share; LinkedIn and Twitter must be connected first. */
    private static BackendServer.Reply share(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject campaign = campaign(request.store(), request.pathParam("campaignId"));
        String network = request.jsonString("network");
        if (campaign == null) {
            return BackendServer.Reply.error(404, "no such campaign");
        }
        if (!campaign.get("isActive").getAsBoolean()) {
            return BackendServer.Reply.error(400, "campaign has expired");
        }
        if (network == null || !campaign.has("networks") || !campaign.getAsJsonObject("networks").has(network)) {
            return BackendServer.Reply.error(400, "campaign is not shared to " + network);
        }
        if (!"facebook".equals(network) && connectionRecord(request.store(), user, network) == null) {
            return BackendServer.Reply.error(403, network + " is not connected");
        }
        JsonObject share = new JsonObject();
        share.addProperty("campaignId", campaign.get("campaignId").getAsString());
        share.addProperty("sfUserId", user.get("sfUserId").getAsString());
        share.addProperty("network", network);
        share.addProperty("message", request.jsonString("message"));
        list(request.store(), "campaignShares").add(share);
        return BackendServer.Reply.success(forUser(request.store(), campaign, user));
    }

    /**
     * The network's sign-in page: signs in at once and sends the browser back to redirect_uri,
     * with code and state for LinkedIn, oauth_token and oauth_verifier for Twitter.
     */
    private static BackendServer.Reply authorize(BackendServer.Request request) {
        // This sign-in page grants at once and checks only redirect_uri and the network.
        // LinkedIn's authorization page shows a sign-in and consent screen and also requires
        // client_id, response_type and a registered redirect_uri. Twitter's authorize step takes
        // an oauth_token from an earlier request_token call and returns to the callback fixed at
        // that call; this stub has no request-token step and takes redirect_uri instead.
        String network = request.pathParam("network");
        String redirectUri = request.param("redirect_uri");
        if (redirectUri == null || (!"linkedin".equals(network) && !"twitter".equals(network))) {
            return BackendServer.Reply.error(400, "invalid authorize request");
        }
        String code = newGrant(request.store(), network, "code", null);
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        if ("twitter".equals(network)) {
            // The oauth_verifier here is the same value as oauth_token, and twitterToken insists
            // that they match. Twitter issues a verifier that differs from the token.
            location.append("oauth_token=").append(code).append("&oauth_verifier=").append(code);
        } else {
            location.append("code=").append(code);
            if (request.param("state") != null) {
                location.append("&state=").append(BackendServer.urlEncode(request.param("state")));
            }
        }
        return BackendServer.Reply.redirect(location.toString());
    }

    /** grant_type=authorization_code, code: {access_token, expires_in}. */
    private static BackendServer.Reply linkedinToken(BackendServer.Request request) {
        // Only grant_type and the one-use code are checked here. LinkedIn's token endpoint also
        // requires client_id, client_secret and a redirect_uri matching the authorize request, and
        // rejects the exchange without them.
        if (!"authorization_code".equals(request.param("grant_type")) || !redeem(request.store(), "linkedin", request.param("code"))) {
            return BackendServer.Reply.error(400, "invalid_grant");
        }
        JsonObject body = new JsonObject();
        body.addProperty("access_token", newGrant(request.store(), "linkedin", "accessToken", null));
        body.addProperty("expires_in", 5184000);
        return BackendServer.Reply.json(200, body);
    }

    /** oauth_token, oauth_verifier: the token pair, form encoded as Twitter answers. */
    private static BackendServer.Reply twitterToken(BackendServer.Request request) {
        String token = request.param("oauth_token");
        // The token and verifier are read as plain parameters, and no signature is checked.
        // Twitter's access_token endpoint requires an OAuth 1.0a request signed with the consumer
        // key and the request token.
        if (token == null || !token.equals(request.param("oauth_verifier")) || !redeem(request.store(), "twitter", token)) {
            return BackendServer.Reply.error(401, "invalid request token");
        }
        String secret = UUID.randomUUID().toString();
        String access = newGrant(request.store(), "twitter", "accessToken", secret);
        // user_id and screen_name are fixed values in this stub. Twitter returns those of the
        // account that granted access.
        String body = "oauth_token=" + access + "&oauth_token_secret=" + secret + "&user_id=1&screen_name=aurora";
        return BackendServer.Reply.text(200, body);
    }

    // ---- the store

    /** A copy of the campaign whose networks say whether this user has shared there. */
    private static JsonObject forUser(JsonObject store, JsonObject campaign, JsonObject user) {
        JsonObject copy = campaign.deepCopy();
        if (copy.has("networks")) {
            for (String network : copy.getAsJsonObject("networks").keySet()) {
                boolean shared = false;
                for (JsonElement share : list(store, "campaignShares")) {
                    JsonObject s = share.getAsJsonObject();
                    shared |= s.get("campaignId").getAsString().equals(string(campaign, "campaignId"))
                            && s.get("sfUserId").getAsString().equals(user.get("sfUserId").getAsString())
                            && s.get("network").getAsString().equals(network);
                }
                copy.getAsJsonObject("networks").getAsJsonObject(network).addProperty("hasShared", shared);
            }
        }
        return copy;
    }

    private static JsonObject connectionOf(BackendServer.Request request, JsonObject user, String network) {
        JsonObject result = new JsonObject();
        result.addProperty("network", network);
        result.addProperty("isConnected", connectionRecord(request.store(), user, network) != null);
        result.addProperty("authorizeUrl", request.backend.baseUrl() + "social/" + network + "/authorize");
        return result;
    }

    private static JsonObject connectionRecord(JsonObject store, JsonObject user, String network) {
        for (JsonElement connection : list(store, "networkConnections")) {
            JsonObject c = connection.getAsJsonObject();
            if (c.get("sfUserId").getAsString().equals(user.get("sfUserId").getAsString()) && c.get("network").getAsString().equals(network)) {
                return c;
            }
        }
        return null;
    }

    private static String newGrant(JsonObject store, String network, String kind, String secret) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject grant = new JsonObject();
        grant.addProperty("network", network);
        grant.addProperty("kind", kind);
        if (secret != null) {
            grant.addProperty("secret", secret);
        }
        grants(store).add(token, grant);
        return token;
    }

    /** A code is good once, for the network that issued it. */
    private static boolean redeem(JsonObject store, String network, String code) {
        JsonObject grant = code == null ? null : grants(store).getAsJsonObject(code);
        if (grant == null || !network.equals(string(grant, "network")) || !"code".equals(string(grant, "kind"))) {
            return false;
        }
        grants(store).remove(code);
        return true;
    }

    private static JsonObject grants(JsonObject store) {
        if (!store.has("networkGrants")) {
            store.add("networkGrants", new JsonObject());
        }
        return store.getAsJsonObject("networkGrants");
    }

    private static JsonObject campaign(JsonObject store, String campaignId) {
        for (JsonElement campaign : list(store, "campaigns")) {
            if (campaign.getAsJsonObject().get("campaignId").getAsString().equals(campaignId)) {
                return campaign.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private static String string(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intParam(BackendServer.Request request, String name, int otherwise) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static BackendServer.Reply notSignedIn() {
        return BackendServer.Reply.error(401, "not signed in");
    }
}
