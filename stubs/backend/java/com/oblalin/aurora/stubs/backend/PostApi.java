// Stand-in for the intranet's posting, mention, sharing and file-attachment services, and for the
// video host's upload calls, which these machines cannot reach: answered from the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

/**
 * Store members used: "feed" (new posts go first), "users", "sites", "contents", "attachmentFiles"
 * [{id, title, type, size, isFolder, parent, provider, ownerId}] (the files a post can attach, by
 * provider and folder), "uploads" [{id, title, type, size, sfUserId, data}] (kept local files),
 * "videoHost" (its sessions, entries and "uploadTokens" [{id, ks, fileName, size}]), "videoCategories"
 * [{entryId, ...}].
 */
final class PostApi {

    private PostApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/feed", PostApi::post);
        backend.route("GET", "mobile/feed/mention", PostApi::mention);
        backend.route("POST", "mobile/content/share", PostApi::share);
        backend.route("POST", "mobile/file/upload", PostApi::upload);
        backend.route("GET", "mobile/file/search", PostApi::files);
        backend.route("GET", "files/{fileId}/thumbnail", PostApi::thumbnail);
        backend.route("POST", "api_v3/service/uploadtoken/action/add", PostApi::uploadTokenAdd);
        backend.route("POST", "api_v3/service/uploadtoken/action/upload", PostApi::uploadTokenUpload);
        backend.route("POST", "api_v3/service/media/action/add", PostApi::mediaAdd);
        backend.route("POST", "api_v3/service/media/action/addContent", PostApi::mediaAddContent);
        backend.route("POST", "mobile/video/category", PostApi::videoCategory);
    }

    /** Body (JSON text) {textBody, feedComingFrom, siteId, contentId, listOfMentions, listOfFiles}: the new post. */
    private static BackendServer.Reply post(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        String text = HomeApi.string(body, "textBody").trim();
        JsonArray files = body.has("listOfFiles") ? body.getAsJsonArray("listOfFiles") : new JsonArray();
        if (text.isEmpty() && files.size() == 0) {
            return BackendServer.Reply.json(200, failure("A post needs text or a file"));
        }
        JsonObject post = newPost(request.store(), user, text);
        String from = HomeApi.string(body, "feedComingFrom");
        if ("SITE".equals(from)) {
            JsonObject site = find(request.store(), "sites", "siteId", HomeApi.string(body, "siteId"));
            if (site == null) {
                return BackendServer.Reply.json(200, failure("Site not found"));
            }
            JsonObject on = new JsonObject();
            on.add("id", site.get("siteId"));
            on.add("siteId", site.get("siteId"));
            on.add("name", site.get("name"));
            post.add("site", on);
        } else if ("CONTENT".equals(from)) {
            JsonObject content = find(request.store(), "contents", "contentId", HomeApi.string(body, "contentId"));
            if (content == null) {
                return BackendServer.Reply.json(200, failure("Content not found"));
            }
            JsonObject on = new JsonObject();
            on.add("id", content.get("contentId"));
            on.addProperty("type", content.get("type").getAsString().toLowerCase(Locale.ROOT));
            on.add("title", content.get("title"));
            post.add("postedOn", on);
        }
        JsonArray attached = new JsonArray();
        for (JsonElement file : files) {
            String id = file.getAsJsonObject().get("id").getAsString();
            JsonObject kept = find(request.store(), "uploads", "id", id);
            if (kept == null) {
                kept = find(request.store(), "attachmentFiles", "id", id);
            }
            JsonObject video = VideoHostApi.entry(request.store(), id);
            if (kept == null && video != null) {
                kept = new JsonObject();
                kept.add("id", video.get("id"));
                kept.add("title", video.get("name"));
                kept.addProperty("type", "video");
            }
            if (kept == null) {
                return BackendServer.Reply.json(200, failure("File not found"));
            }
            JsonObject listed = new JsonObject();
            listed.add("id", kept.get("id"));
            listed.add("title", kept.get("title"));
            listed.add("type", kept.get("type"));
            listed.addProperty("isImage", kept.get("type").getAsString().matches("(?i)png|jpe?g|gif"));
            listed.addProperty("isAccessible", true);
            attached.add(listed);
        }
        post.add("listOfFiles", attached);
        if (body.has("listOfMentions")) {
            post.add("listOfMentions", body.get("listOfMentions"));
        }
        addFirst(request.store(), post);
        return BackendServer.Reply.success(post);
    }

    /** term: people, then sites, whose name (or a word of it) starts with the term. */
    private static BackendServer.Reply mention(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String term = request.param("term") == null ? "" : request.param("term").toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "users")) {
            JsonObject user = element.getAsJsonObject();
            if (matches(user.get("name").getAsString(), term)) {
                JsonObject item = new JsonObject();
                item.addProperty("listType", "people");
                item.add("name", user.get("name"));
                item.add("sfUserId", user.get("sfUserId"));
                item.addProperty("url", "/people/" + user.get("peopleId").getAsString());
                JsonObject imgFile = new JsonObject();
                imgFile.add("id", user.get("peopleId"));
                item.add("imgFile", imgFile);
                items.add(item);
            }
        }
        for (JsonElement element : HomeApi.list(request.store(), "sites")) {
            JsonObject site = element.getAsJsonObject();
            if (matches(site.get("name").getAsString(), term)) {
                boolean isPrivate = site.has("access") && "private".equals(site.get("access").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("listType", "sites");
                item.add("name", site.get("name"));
                item.addProperty("url", "/site/" + site.get("siteId").getAsString());
                item.addProperty("isPrivate", isPrivate);
                item.addProperty("toShowPrivateSiteIcon", isPrivate);
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", items);
        return BackendServer.Reply.success(result);
    }

    /** Body {contentId, textBody}: a post that links the content. */
    private static BackendServer.Reply share(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        JsonObject content = find(request.store(), "contents", "contentId", HomeApi.string(body, "contentId"));
        if (content == null) {
            return BackendServer.Reply.json(200, failure("Content not found"));
        }
        JsonObject post = newPost(request.store(), user, HomeApi.string(body, "textBody").trim());
        JsonObject link = new JsonObject();
        link.add("id", content.get("contentId"));
        link.addProperty("type", content.get("type").getAsString().toLowerCase(Locale.ROOT));
        link.add("title", content.get("title"));
        link.addProperty("url", "/content/" + content.get("contentId").getAsString());
        post.add("link", link);
        addFirst(request.store(), post);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", "Shared");
        return BackendServer.Reply.json(200, answer);
    }

    /** Multipart, part "file": kept; answers {id, title, type}. */
    private static BackendServer.Reply upload(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        Part file = Part.read(request, "file");
        if (file == null || file.data.length == 0) {
            return BackendServer.Reply.error(400, "no file");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", "069" + UUID.randomUUID().toString().replace("-", "").substring(0, 15));
        kept.addProperty("title", file.fileName);
        kept.addProperty("type", file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.') + 1) : "");
        kept.addProperty("size", file.data.length);
        kept.add("sfUserId", user.get("sfUserId"));
        kept.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        HomeApi.list(request.store(), "uploads").add(kept);
        JsonObject answer = new JsonObject();
        answer.add("id", kept.get("id"));
        answer.add("title", kept.get("title"));
        answer.add("type", kept.get("type"));
        return BackendServer.Reply.json(200, answer);
    }

    /** A kept local file's picture, by its id, as it was uploaded. */
    private static BackendServer.Reply thumbnail(BackendServer.Request request) {
        JsonObject kept = find(request.store(), "uploads", "id", request.pathParam("fileId"));
        return kept == null ? BackendServer.Reply.error(404, "no such file")
                : BackendServer.Reply.bytes(200, "image/" + kept.get("type").getAsString(), Base64.getDecoder().decode(kept.get("data").getAsString()));
    }

    /** data (JSON text) {provider, directory, filter (all or owned_by_me), term, nextPageToken (an offset), size}. */
    private static BackendServer.Reply files(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject data = new JsonParser().parse(request.param("data")).getAsJsonObject();
        String provider = HomeApi.string(data, "provider");
        String directory = HomeApi.string(data, "directory");
        boolean mine = "owned_by_me".equals(HomeApi.string(data, "filter"));
        String term = HomeApi.string(data, "term").toLowerCase(Locale.ROOT);
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "attachmentFiles")) {
            JsonObject file = element.getAsJsonObject();
            if (provider.equals(HomeApi.string(file, "provider")) && directory.equals(HomeApi.string(file, "parent"))
                    && (!mine || user.get("sfUserId").getAsString().equals(HomeApi.string(file, "ownerId")))
                    && file.get("title").getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                JsonObject item = file.deepCopy();
                item.addProperty("postType", file.get("isFolder").getAsInt() == 1 ? "folder" : "file");
                matching.add(item);
            }
        }
        int offset = HomeApi.string(data, "nextPageToken").isEmpty() ? 0 : Integer.parseInt(HomeApi.string(data, "nextPageToken"));
        int size = HomeApi.string(data, "size").isEmpty() ? 16 : Integer.parseInt(HomeApi.string(data, "size"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, matching.size()); i++) {
            page.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        if (offset + size < matching.size()) {
            result.addProperty("nextPageToken", String.valueOf(offset + size));
        }
        return BackendServer.Reply.success(result);
    }

    // ---- the video host's upload: a token, the file into it, an entry, the token's file as its content

    /** Query ks: a new upload token. */
    private static BackendServer.Reply uploadTokenAdd(BackendServer.Request request) {
        // A session counts as valid whenever its ks string is listed in videoHost.sessions, with
        // no check of signature or expiry as the video host makes. The uploadToken fields a real
        // add call can carry, such as fileName and fileSize, are not read.
        if (!knownSession(request)) {
            return kalturaException("INVALID_KS", "Invalid KS");
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", "0_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        token.addProperty("ks", request.param("ks"));
        VideoHostApi.array(request.store().getAsJsonObject("videoHost"), "uploadTokens").add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaUploadToken");
        answer.add("id", token.get("id"));
        answer.addProperty("status", 0);
        return BackendServer.Reply.json(200, answer);
    }

    /** Query ks, uploadTokenId; multipart part "fileData": kept in the token. */
    private static BackendServer.Reply uploadTokenUpload(BackendServer.Request request) {
        // Chunked-upload parameters such as resume, resumeAt and finalChunk are not read. Each
        // call replaces the token's fileName and size with this part's and answers the same fixed
        // status, where the video host would append chunks to the upload.
        JsonObject token = token(request, request.param("uploadTokenId"));
        if (token == null) {
            return kalturaException("UPLOAD_TOKEN_NOT_FOUND", "Upload token not found");
        }
        Part file = Part.read(request, "fileData");
        if (file == null) {
            return kalturaException("MISSING_MANDATORY_PARAMETER", "Missing parameter fileData");
        }
        // Only the part's name and length are kept and its bytes are dropped, whereas the video
        // host stores the uploaded file as the entry's content.
        token.addProperty("fileName", file.fileName);
        token.addProperty("size", file.data.length);
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaUploadToken");
        answer.add("id", token.get("id"));
        answer.addProperty("status", 2);
        answer.addProperty("uploadedFileSize", file.data.length);
        return BackendServer.Reply.json(200, answer);
    }

    /** Query ks; body {entry: {name, mediaType}}: a new entry, with no content yet. */
    private static BackendServer.Reply mediaAdd(BackendServer.Request request) {
        if (!knownSession(request)) {
            return kalturaException("INVALID_KS", "Invalid KS");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "1_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
        // Of the requested entry only name is kept, and mediaType and any other fields are
        // ignored. The answer carries just objectType, id, name and status rather than the full
        // media entry the video host returns.
        JsonObject asked = request.json != null && request.json.getAsJsonObject().has("entry") ? request.json.getAsJsonObject().getAsJsonObject("entry") : new JsonObject();
        entry.addProperty("name", HomeApi.string(asked, "name"));
        entry.addProperty("readyAt", "2099-01-01T00:00:00Z");
        VideoHostApi.array(request.store().getAsJsonObject("videoHost"), "entries").add(entry);
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaMediaEntry");
        answer.add("id", entry.get("id"));
        answer.add("name", entry.get("name"));
        answer.addProperty("status", 7);
        return BackendServer.Reply.json(200, answer);
    }

    /** Query ks, entryId; body {resource: {token}}: the token's file becomes the entry's; it is ready a minute later. */
    private static BackendServer.Reply mediaAddContent(BackendServer.Request request) {
        // This call makes no session check of its own. An unknown ks only makes the token lookup
        // fail, so the reply is UPLOAD_TOKEN_NOT_FOUND, or ENTRY_ID_NOT_FOUND when the entry is
        // missing, where the video host would answer INVALID_KS.
        JsonObject entry = VideoHostApi.entry(request.store(), request.param("entryId"));
        JsonObject resource = request.json != null && request.json.getAsJsonObject().has("resource") ? request.json.getAsJsonObject().getAsJsonObject("resource") : new JsonObject();
        JsonObject token = token(request, HomeApi.string(resource, "token"));
        if (entry == null || token == null || !token.has("fileName")) {
            return kalturaException(entry == null ? "ENTRY_ID_NOT_FOUND" : "UPLOAD_TOKEN_NOT_FOUND", "Entry or uploaded file not found");
        }
        entry.addProperty("readyAt", Instant.now().plusSeconds(60).toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaMediaEntry");
        answer.add("id", entry.get("id"));
        answer.add("name", entry.get("name"));
        answer.addProperty("status", VideoHostApi.status(entry));
        return BackendServer.Reply.json(200, answer);
    }

    /** Body (JSON text) {entryId, ...}: the intranet files the uploaded video. */
    private static BackendServer.Reply videoCategory(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        if (VideoHostApi.entry(request.store(), HomeApi.string(body, "entryId")) == null) {
            return BackendServer.Reply.json(200, failure("Video not found"));
        }
        HomeApi.list(request.store(), "videoCategories").add(body);
        JsonObject result = new JsonObject();
        result.add("id", body.get("entryId"));
        return BackendServer.Reply.success(result);
    }

    // ---- helpers

    private static JsonObject newPost(JsonObject store, JsonObject user, String text) {
        JsonObject author = new JsonObject();
        author.add("id", user.get("peopleId"));
        author.add("userId", user.get("sfUserId"));
        author.add("name", user.get("name"));
        author.addProperty("img", "");
        JsonObject post = new JsonObject();
        post.addProperty("id", "0D5" + UUID.randomUUID().toString().replace("-", "").substring(0, 15));
        post.addProperty("postType", "textpost");
        post.addProperty("body", "<p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>");
        post.addProperty("createdAt", Instant.now().toString());
        post.add("authoredBy", author);
        return post;
    }

    /** Puts the post first in the feed, which is kept newest first. */
    private static void addFirst(JsonObject store, JsonObject post) {
        JsonArray feed = new JsonArray();
        feed.add(post);
        feed.addAll(HomeApi.list(store, "feed"));
        store.add("feed", feed);
    }

    private static boolean matches(String name, String term) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : lower.split(" ")) {
            if (word.startsWith(term)) {
                return true;
            }
        }
        return lower.startsWith(term);
    }

    private static JsonObject find(JsonObject store, String list, String key, String value) {
        for (JsonElement element : HomeApi.list(store, list)) {
            if (element.getAsJsonObject().has(key) && element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }

    private static boolean knownSession(BackendServer.Request request) {
        for (JsonElement session : VideoHostApi.array(request.store().getAsJsonObject("videoHost"), "sessions")) {
            if (session.getAsJsonObject().get("ks").getAsString().equals(request.param("ks"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject token(BackendServer.Request request, String id) {
        for (JsonElement token : VideoHostApi.array(request.store().getAsJsonObject("videoHost"), "uploadTokens")) {
            JsonObject t = token.getAsJsonObject();
            if (t.get("id").getAsString().equals(id) && t.get("ks").getAsString().equals(request.param("ks"))) {
                return t;
            }
        }
        return null;
    }

    private static BackendServer.Reply kalturaException(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("objectType", "KalturaAPIException");
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return BackendServer.Reply.json(200, answer);
    }

    /** One named part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        byte[] data;

        static Part read(BackendServer.Request request, String name) {
            String type = request.headers.getOrDefault("content-type", "");
            int at = type.indexOf("boundary=");
            if (!type.startsWith("multipart/") || at < 0) {
                return null;
            }
            String body = new String(request.raw, StandardCharsets.ISO_8859_1);
            for (String section : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
                int end = section.indexOf("\r\n\r\n");
                if (end < 0 || !section.substring(0, end).contains("name=\"" + name + "\"")) {
                    continue;
                }
                Part part = new Part();
                String headers = section.substring(0, end);
                int fileNameAt = headers.indexOf("filename=\"");
                part.fileName = fileNameAt < 0 ? name : headers.substring(fileNameAt + 10, headers.indexOf('"', fileNameAt + 10));
                part.data = section.substring(end + 4, section.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                return part;
            }
            return null;
        }
    }
}
