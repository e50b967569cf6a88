package com.oblalin.aurora.utils.Firebase.RemoteConfig

import android.util.Log
import com.bugfender.sdk.Bugfender

/**
 * Remote logging for the app: each line goes to Bugfender tagged with the module it comes from.
 */
object BugFenderUtil {
    const val Modulelogin = "login"
    const val Modulelogout = "logout"
    const val ModulepushNotification = "pushNotification"
    const val ModuleVideoLog = "videoLog"
    const val Moduleerror = "error"

    fun logData(module: String, message: String?) {
        Bugfender.d(module, message)
    }

    fun logError(module: String, message: String?) {
        Bugfender.e(module, message)
    }

    /**
     * Logs a caught exception with its stack trace under the error module.
     */
    @JvmStatic
    fun logErrorModule(throwable: Throwable) {
        Bugfender.e(Moduleerror, Log.getStackTraceString(throwable))
    }
}
