/*
 * Rx error consumer that prints the throwable through MyUtility.print and does nothing else.
 */
package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.MyUtility

import io.reactivex.functions.Consumer

object RegisterEventErrorLogger : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        MyUtility.print("error $throwable")
    }
}
