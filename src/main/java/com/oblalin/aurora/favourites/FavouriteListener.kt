package com.oblalin.aurora.favourites

/**
 * Told of a tap on a row's favourite icon: recordId is the site, person, content or file, action
 * the request's action, isFavorite the state the tap asks for and type the content type.
 */
interface FavouriteListener {
    fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String = "")
}
