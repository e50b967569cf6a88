package com.oblalin.aurora.contentdetail.event

import g.a.u.c_2

/**
 * Accepts any error and does nothing with it.
 */
object RegisterEventSilentError : c_2<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
    }
}
