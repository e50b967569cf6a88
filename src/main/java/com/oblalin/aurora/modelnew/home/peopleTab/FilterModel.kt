package com.oblalin.aurora.modelnew.home.peopleTab

/**
 * A chip of the people tab's filter bar: label is what the chip shows (the chosen value once one is
 * picked), action and target ask the server for the chip's values, id is the chosen value's id,
 * title names the filter and type ("department", "location", "category", "segment") keys the
 * selection.
 */
data class FilterModel(val label: String, val selected: Boolean, val action: String, val target: String,
                       val term: String, val id: String, val title: String, val type: String)
