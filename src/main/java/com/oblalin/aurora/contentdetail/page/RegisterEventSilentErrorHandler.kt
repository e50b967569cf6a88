/*
 * Rx error callback that discards any throwable without logging it.
 */
package com.oblalin.aurora.contentdetail.page

import io.reactivex.functions.Consumer

object RegisterEventSilentErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        //Silent error
    }
}
