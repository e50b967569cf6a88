/*
 * RxJava error consumer that receives a throwable and takes no action.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import io.reactivex.functions.Consumer

object UploadFileWithRequiredCompressionConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
