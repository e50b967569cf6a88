package com.oblalin.aurora.album.model

/** A like or unlike of the item at position has been answered (or has failed). */
class LikeResponse(val position: Int)
