package com.oblalin.aurora.album.model

/** Whether the user likes one album item, and how many people like it. */
class LikedState(var isLike: Boolean, var likeCount: Int)
