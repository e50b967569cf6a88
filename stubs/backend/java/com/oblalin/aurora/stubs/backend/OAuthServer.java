// Stand-in for the organisation's OAuth server that the app signs in with: an authorize page
// that signs the user in at once and redirects back with a code, the token exchange, and token
// revocation. Clients, users and grants live in the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Store members used: "oauthClients" [{clientId, clientSecret}], "users" [{sfUserId, email, ...}],
 * "org".orgId, and "oauthCodes" / "oauthGrants", which this class keeps. A grant holds the user,
 * the client, its refresh token and the access tokens issued on it.
 */
final class OAuthServer {

    private static final SecureRandom RANDOM = new SecureRandom();

    private OAuthServer() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "oauth/authorize", OAuthServer::authorize);
        backend.route("POST", "oauth/token", OAuthServer::token);
        backend.route("POST", "oauth/revoke", OAuthServer::revoke);
    }

    /**
     * response_type=code, client_id, redirect_uri, state; login_hint (an email) picks the user,
     * otherwise the first seeded user signs in.
     */
    private static BackendServer.Reply authorize(BackendServer.Request request) {
        String redirectUri = request.param("redirect_uri");
        if (!"code".equals(request.param("response_type")) || client(request.store(), request.param("client_id")) == null || redirectUri == null) {
            return BackendServer.Reply.error(400, "invalid authorize request");
        }
        JsonObject user = null;
        for (JsonElement candidate : request.store().getAsJsonArray("users")) {
            String hint = request.param("login_hint");
            if (user == null && (hint == null || hint.equalsIgnoreCase(candidate.getAsJsonObject().get("email").getAsString()))) {
                user = candidate.getAsJsonObject();
            }
        }
        if (user == null) {
            return BackendServer.Reply.error(400, "unknown user");
        }
        // The code stays in oauthCodes with no expiry until it is exchanged, whereas OAuth servers
        // let an unused code lapse after a short time.
        String code = newToken();
        JsonObject issued = new JsonObject();
        issued.addProperty("sfUserId", user.get("sfUserId").getAsString());
        issued.addProperty("clientId", request.param("client_id"));
        issued.addProperty("redirectUri", redirectUri);
        member(request.store(), "oauthCodes").add(code, issued);

        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?')
                .append("code=").append(BackendServer.urlEncode(code));
        if (request.param("state") != null) {
            location.append("&state=").append(BackendServer.urlEncode(request.param("state")));
        }
        return BackendServer.Reply.redirect(location.toString());
    }

    /** grant_type authorization_code (code, redirect_uri) or refresh_token; client_id and client_secret always. */
    private static BackendServer.Reply token(BackendServer.Request request) {
        // Client credentials come only from the client_id and client_secret parameters. An HTTP
        // Basic Authorization header is not read, although the OAuth 2.0 standard has token
        // endpoints accept one from clients that hold a secret, so a client that sends only that
        // header gets invalid_client.
        JsonObject store = request.store();
        JsonObject client = client(store, request.param("client_id"));
        if (client == null || !client.get("clientSecret").getAsString().equals(request.param("client_secret"))) {
            return oauthError(401, "invalid_client");
        }
        JsonObject grant;
        if ("authorization_code".equals(request.param("grant_type"))) {
            JsonObject codes = member(store, "oauthCodes");
            String code = request.param("code");
            JsonObject issued = code == null ? null : (JsonObject) codes.get(code);
            if (issued == null || !issued.get("clientId").getAsString().equals(request.param("client_id"))
                    || !issued.get("redirectUri").getAsString().equals(request.param("redirect_uri"))) {
                return oauthError(400, "invalid_grant");
            }
            codes.remove(code);
            grant = new JsonObject();
            grant.addProperty("sfUserId", issued.get("sfUserId").getAsString());
            grant.addProperty("clientId", request.param("client_id"));
            grant.addProperty("refreshToken", newToken());
            grant.add("accessTokens", new JsonArray());
            grants(store).add(grant);
        } else if ("refresh_token".equals(request.param("grant_type"))) {
            grant = grantWith(store, request.param("refresh_token"));
            if (grant == null || !grant.get("refreshToken").getAsString().equals(request.param("refresh_token"))
                    || !grant.get("clientId").getAsString().equals(request.param("client_id"))) {
                return oauthError(400, "invalid_grant");
            }
        } else {
            return oauthError(400, "unsupported_grant_type");
        }
        String accessToken = newToken();
        grant.getAsJsonArray("accessTokens").add(accessToken);

        String baseUrl = request.backend.baseUrl();
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        if ("authorization_code".equals(request.param("grant_type"))) {
            body.addProperty("refresh_token", grant.get("refreshToken").getAsString());
        }
        body.addProperty("instance_url", baseUrl);
        body.addProperty("id", baseUrl + "id/" + store.getAsJsonObject("org").get("orgId").getAsString() + "/" + grant.get("sfUserId").getAsString());
        body.addProperty("token_type", "Bearer");
        body.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
        return BackendServer.Reply.json(200, body);
    }

    /** token: an access or refresh token; its whole grant ends. Unknown tokens are answered 200 too. */
    private static BackendServer.Reply revoke(BackendServer.Request request) {
        // No client credentials are checked and client_id is ignored, unlike the OAuth token
        // revocation standard, where the server authenticates the client first; anyone holding
        // either token of a grant ends the whole grant.
        JsonObject grant = grantWith(request.store(), request.param("token"));
        if (grant != null) {
            grants(request.store()).remove(grant);
        }
        return BackendServer.Reply.json(200, new JsonObject());
    }

    /** The user holding this live access token, or null. */
    static JsonObject userForAccessToken(BackendServer backend, String accessToken) {
        JsonObject grant = grantWith(backend.store(), accessToken);
        if (grant == null || grant.get("refreshToken").getAsString().equals(accessToken)) {
            return null;
        }
        for (JsonElement user : backend.store().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("sfUserId").getAsString().equals(grant.get("sfUserId").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject grantWith(JsonObject store, String token) {
        if (token == null) {
            return null;
        }
        for (JsonElement element : grants(store)) {
            JsonObject grant = element.getAsJsonObject();
            for (JsonElement accessToken : grant.getAsJsonArray("accessTokens")) {
                if (accessToken.getAsString().equals(token)) {
                    return grant;
                }
            }
            if (grant.get("refreshToken").getAsString().equals(token)) {
                return grant;
            }
        }
        return null;
    }

    private static JsonObject client(JsonObject store, String clientId) {
        for (JsonElement client : store.getAsJsonArray("oauthClients")) {
            if (client.getAsJsonObject().get("clientId").getAsString().equals(clientId)) {
                return client.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray grants(JsonObject store) {
        if (!store.has("oauthGrants")) {
            store.add("oauthGrants", new JsonArray());
        }
        return store.getAsJsonArray("oauthGrants");
    }

    private static JsonObject member(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonObject());
        }
        return store.getAsJsonObject(name);
    }

    private static BackendServer.Reply oauthError(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return BackendServer.Reply.json(status, body);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
