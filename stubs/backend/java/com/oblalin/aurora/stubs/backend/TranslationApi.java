// Stand-in for the translation service that content detail reaches through the app's base URL:
// language detection and word-by-word translation from the store's glossary.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Store member "translationGlossary": {languageCode: {word: englishWord}}. A text's language is the
 * glossary language most of its words belong to, else "en". Translation swaps each known word
 * through English; unknown words stay as they are.
 */
final class TranslationApi {

    private TranslationApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "translation/detect", TranslationApi::detect);
        backend.route("POST", "translation/translate", TranslationApi::translate);
    }

    private static BackendServer.Reply detect(BackendServer.Request request) {
        String text = request.jsonString("q");
        if (text == null) {
            return BackendServer.Reply.error(400, "no text");
        }
        String language = "en";
        int best = 0;
        for (Map.Entry<String, JsonElement> glossary : glossary(request).entrySet()) {
            int hits = 0;
            for (String word : words(text)) {
                hits += glossary.getValue().getAsJsonObject().has(word) ? 1 : 0;
            }
            if (hits > best) {
                best = hits;
                language = glossary.getKey();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("language", language);
        return BackendServer.Reply.success(result);
    }

    private static BackendServer.Reply translate(BackendServer.Request request) {
        String source = request.jsonString("source");
        String target = request.jsonString("target");
        if (source == null || target == null || request.json == null || !request.json.getAsJsonObject().has("q")) {
            return BackendServer.Reply.error(400, "source, target and q are needed");
        }
        JsonArray translations = new JsonArray();
        for (JsonElement text : request.json.getAsJsonObject().getAsJsonArray("q")) {
            StringBuilder out = new StringBuilder();
            // words and the text between them, so markup and spacing stay as they were
            java.util.regex.Matcher word = java.util.regex.Pattern.compile("\\p{L}+").matcher(text.getAsString());
            int end = 0;
            while (word.find()) {
                out.append(text.getAsString(), end, word.start()).append(translateWord(glossary(request), word.group(), source, target));
                end = word.end();
            }
            translations.add(out.append(text.getAsString().substring(end)).toString());
        }
        JsonObject result = new JsonObject();
        result.add("translations", translations);
        return BackendServer.Reply.success(result);
    }

    private static String translateWord(JsonObject glossary, String word, String source, String target) {
        String english = word.toLowerCase();
        if (!"en".equals(source)) {
            JsonObject from = glossary.has(source) ? glossary.getAsJsonObject(source) : new JsonObject();
            if (!from.has(english)) {
                return word;
            }
            english = from.get(english).getAsString();
        }
        if ("en".equals(target)) {
            return english;
        }
        for (Map.Entry<String, JsonElement> entry : (glossary.has(target) ? glossary.getAsJsonObject(target) : new JsonObject()).entrySet()) {
            if (entry.getValue().getAsString().equals(english)) {
                return entry.getKey();
            }
        }
        return word;
    }

    private static JsonObject glossary(BackendServer.Request request) {
        JsonObject store = request.store();
        return store.has("translationGlossary") ? store.getAsJsonObject("translationGlossary") : new JsonObject();
    }

    private static String[] words(String text) {
        return text.toLowerCase().split("[^\\p{L}]+");
    }
}
