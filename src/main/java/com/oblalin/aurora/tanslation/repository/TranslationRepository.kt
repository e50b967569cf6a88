package com.oblalin.aurora.tanslation.repository

import com.google.gson.JsonObject
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.tanslation.model.TranslatedStringList
import io.reactivex.Observable

/** Content translation through the translation service: a text's language, and texts in another language. */
class TranslationRepository private constructor() : BaseRepository() {

    companion object {
        private var translationRepository: TranslationRepository? = null

        @JvmStatic
        fun getInstance(): TranslationRepository? {
            if (translationRepository == null) {
                translationRepository = TranslationRepository()
            }
            return translationRepository
        }
    }

    /** The language code of text, for example "fr". */
    fun fetchSourceLanguage(text: String): Observable<String> =
        restInterface.detectLanguage(mapOf("q" to text)).map { it.getAsJsonObject("result").get("language").asString }

    /** Each text in keyValue's source language, translated to its target, in the order given. */
    fun getTranslatedString(keyValue: HashMap<String, String?>, texts: ArrayList<TranslatedStringList>): Observable<ArrayList<String>> {
        val body = JsonObject()
        body.addProperty("source", keyValue["source"])
        body.addProperty("target", keyValue["target"])
        val q = com.google.gson.JsonArray()
        texts.forEach { q.add(it.strings[keyValue["source"]] ?: it.strings["defaultKey"]) }
        body.add("q", q)
        return restInterface.translateTexts(body).map { reply ->
            reply.getAsJsonObject("result").getAsJsonArray("translations").mapTo(ArrayList()) { it.asString }
        }
    }
}
