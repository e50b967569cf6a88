/*
 * Rx error callback that drops any throwable, logging nothing at all.
 */
package com.oblalin.aurora.contentdetail.page

import io.reactivex.functions.Consumer

object RegisterEventSilentErrorHandler2 : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        //Silent error
    }
}
