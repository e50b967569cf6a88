package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.MyUtility

import g.a.u.c_2

/**
 * Logs the error through MyUtility.print, with no retry and no UI feedback.
 */
object RegisterEventErrorLogger : c_2<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        MyUtility.print("error $throwable")
    }
}
