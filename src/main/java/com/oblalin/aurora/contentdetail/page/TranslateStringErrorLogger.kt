/*
 * Rx error callback that prints a fixed error line, leaving out the throwable.
 */
package com.oblalin.aurora.contentdetail.page

import com.oblalin.aurora.utils.MyUtility
import io.reactivex.functions.Consumer

object TranslateStringErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        MyUtility.print("error ")
    }
}
