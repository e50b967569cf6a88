package com.oblalin.aurora.contentdetail.event

import g.a.u.c_2

/**
 * Takes a nullable Throwable and ignores it, with no logging or UI change.
 */
object RegisterEventQuietError: c_2<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
