package com.oblalin.aurora.tanslation.model

/** One text to translate: its name, and the text by language code ("defaultKey" holds the original). */
class TranslatedStringList(val key: String, val strings: HashMap<String, String>)
