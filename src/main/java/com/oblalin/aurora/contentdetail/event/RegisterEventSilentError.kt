/*
 * Rx error consumer that drops every throwable without logging or rethrowing.
 */
package com.oblalin.aurora.contentdetail.event

import io.reactivex.functions.Consumer

object RegisterEventSilentError : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
    }
}
