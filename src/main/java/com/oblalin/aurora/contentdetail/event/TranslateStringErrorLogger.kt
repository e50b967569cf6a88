package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.MyUtility

import g.a.u.c_2

/**
 * Logs a fixed message only; the throwable itself is not printed.
 */
object TranslateStringErrorLogger : c_2<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        MyUtility.print("error ")
    }
}
