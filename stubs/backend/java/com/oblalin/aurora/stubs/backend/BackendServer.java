// Stand-in for the company-intranet backend (the REST service behind RestAPIInterface and the
// organisation's OAuth server), which these machines cannot reach. An in-memory store, loaded
// from seed.json beside this source tree, answers every request; nothing is sent anywhere.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP server and its route table. Each area registers its routes (method, path pattern with
 * {name} parts) in its own class: OAuthServer, AppApi. Requests are handled one at a time, holding
 * the store's lock, so a test may change store() between requests.
 */
public final class BackendServer {

    /** Where the seed is read from; -Dbackend.seed=... overrides it. */
    static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    private final HttpServer server;
    private final JsonObject store;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server, JsonObject store) {
        this.server = server;
        this.store = store;
        OAuthServer.register(this);
        AppApi.register(this);
        ContentApi.register(this);
        HomeApi.register(this);
        FeedApi.register(this);
        SiteApi.register(this);
        CampaignApi.register(this);
        PeopleApi.register(this);
        SearchApi.register(this);
        AlbumApi.register(this);
        VideoHostApi.register(this);
        PostApi.register(this);
        FavouritesApi.register(this);
        TranslationApi.register(this);
        ProfileApi.register(this);
        OrgChartApi.register(this);
        NotificationApi.register(this);
        SiteAboutApi.register(this);
        server.createContext("/", this::dispatch);
    }

    /**
     * Port 0 picks a free port the first time and the same port at every later start of this
     * process, in place of the one started before: the app's repositories are singletons that
     * keep the base URL they were built with.
     */
    private static int freePort;
    private static BackendServer last;

    public static BackendServer start(int port) {
        try (Reader seed = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            JsonObject store = new JsonParser().parse(seed).getAsJsonObject();
            if (port == 0 && last != null) {
                last.stop();
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? freePort : port), 0);
            if (port == 0) {
                freePort = server.getAddress().getPort();
            }
            BackendServer backend = new BackendServer(server, store);
            server.start();
            if (port == 0) {
                last = backend;
            }
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live store; changes show in the next answers. */
    public JsonObject store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves on the port given (8080 by default) until the process is killed. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    // ---- routing

    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** path is relative to the base URL, e.g. "mobile/campaign/{campaignId}/expire". */
    void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher part = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int end = 0;
        while (part.find()) {
            regex.append(Pattern.quote(path.substring(end, part.start()))).append("([^/]+)");
            names.add(part.group(1));
            end = part.end();
        }
        regex.append(Pattern.quote(path.substring(end)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            reply = Reply.error(404, "no such endpoint: " + exchange.getRequestMethod() + " /" + path);
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    Request request = new Request(this, exchange);
                    for (int i = 0; i < route.names.size(); i++) {
                        request.pathParams.put(route.names.get(i), URLDecoder.decode(matcher.group(i + 1), "UTF-8"));
                    }
                    synchronized (store) {
                        reply = route.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- requests and replies

    static final class Request {
        final BackendServer backend;
        final String method;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> pathParams = new HashMap<>();
        /** Query parameters, then form fields of a form-encoded body. */
        final Map<String, String> params = new LinkedHashMap<>();
        /** The body as received (a multipart upload's parts are read from it). */
        final byte[] raw;
        /** The body when it is JSON, else null. */
        final JsonElement json;

        Request(BackendServer backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            this.method = exchange.getRequestMethod();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            raw = readAll(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
                json = null;
            } else if (type.startsWith("application/json") && !body.isEmpty()) {
                json = new JsonParser().parse(body);
            } else {
                json = null;
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String pathParam(String name) {
            return pathParams.get(name);
        }

        /** The JSON body's member as a string, or null. */
        String jsonString(String name) {
            if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has(name) || json.getAsJsonObject().get(name).isJsonNull()) {
                return null;
            }
            return json.getAsJsonObject().get(name).getAsString();
        }

        /** The token of an "Authorization: Bearer ..." header, or null. */
        String bearerToken() {
            String authorization = headers.get("authorization");
            if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return null;
            }
            return authorization.substring(7).trim();
        }

        /** The user whose access token the request carries, or null. */
        JsonObject user() {
            return OAuthServer.userForAccessToken(backend, bearerToken());
        }

        JsonObject store() {
            return backend.store;
        }

        private static void parseForm(String encoded, Map<String, String> into) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(name, value);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    static final class Reply {
        final int status;
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                headers.put("Content-Type", contentType);
            }
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        /** The app's usual envelope: {"status": "success", "result": ...}. */
        static Reply success(JsonElement result) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            if (result != null) {
                body.add("result", result);
            }
            return json(200, body);
        }

        static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.addProperty("message", message);
            return json(status, body);
        }

        static Reply text(int status, String body) {
            return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, null, new byte[0]);
            reply.headers.put("Location", location);
            return reply;
        }
    }

    static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
