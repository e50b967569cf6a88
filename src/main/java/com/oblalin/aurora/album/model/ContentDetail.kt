package com.oblalin.aurora.album.model

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result
import com.oblalin.aurora.Model.SimpplrModel

/**
 * The media of an album (result.listOfMedia). idToOpen is not sent by the server: the view model
 * sets it to the media id it asked for.
 */
class ContentDetail : SimpplrModel() {
    var message: String? = null
    var result: Result? = null
    var idToOpen: String? = null
}
