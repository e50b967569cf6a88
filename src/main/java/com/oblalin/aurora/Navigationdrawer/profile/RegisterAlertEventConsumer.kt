/*
 * RxJava error consumer that logs the throwable, even a null one, with MyUtility.print.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.utils.MyUtility
import io.reactivex.functions.Consumer

object RegisterAlertEventConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        MyUtility.print("error $t")
    }
}
