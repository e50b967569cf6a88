/*
 * Rx error consumer that prints a fixed "error " message and drops the throwable's details.
 */
package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.MyUtility

import io.reactivex.functions.Consumer

object TranslateStringErrorLogger : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        MyUtility.print("error ")
    }
}
