/*
 * Rx error consumer that ignores every throwable, even a null one.
 */
package com.oblalin.aurora.contentdetail.event

import io.reactivex.functions.Consumer

object RegisterEventQuietError: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
