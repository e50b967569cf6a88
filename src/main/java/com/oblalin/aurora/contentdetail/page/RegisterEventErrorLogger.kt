/*
 * Rx error callback that prints the throwable through MyUtility, then swallows it.
 */
package com.oblalin.aurora.contentdetail.page

import com.oblalin.aurora.utils.MyUtility
import io.reactivex.functions.Consumer

object RegisterEventErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        MyUtility.print("error $t")
    }
}
