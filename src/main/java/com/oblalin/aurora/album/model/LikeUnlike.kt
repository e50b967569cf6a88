package com.oblalin.aurora.album.model

import com.oblalin.aurora.Model.SimpplrModel

/** The server's answer to a like or unlike of an album item: its like state afterwards. */
class LikeUnlike : SimpplrModel() {
    var message: String? = null
    var result: Result? = null

    class Result {
        var isLiked = false
        var likeCount = 0
    }
}
