package com.oblalin.aurora.update.reprository

import com.oblalin.aurora.BuildConfig
import com.oblalin.aurora.bus.event.AppUpdateEvent
import com.oblalin.aurora.bus.eventbus.appconfig_updates.AppUpdatesEventBus
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.update.model.AppUpdateModel
import com.oblalin.aurora.update.model.AppUpdateState
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the backend what this build should do about updating, stores the answer and posts it on
 * AppUpdatesEventBus, where BaseActivity shows the matching dialog.
 */
class AppUpdateReprository private constructor() : BaseRepository() {

    fun getAppUpdateResult() {
        restInterface.getAppUpdateState(BuildConfig.VERSION_CODE).enqueue(object : Callback<AppUpdateModel> {
            override fun onResponse(call: Call<AppUpdateModel>, response: Response<AppUpdateModel>) {
                val result = response.body()?.result
                // A failed or empty answer leaves the stored state as it was.
                if (!response.isSuccessful || result == null) return

                // BaseActivity reads the stored code and build again on every resume.
                SharedUserPreferencesManager.getInstance().setAppUpdateCode(result.updateState)
                SharedUserPreferencesManager.getInstance().setLatestBuildVersion(result.latestBuildVersion)

                val event = AppUpdateEvent()
                event.isAppUpdateAvailable = result.updateState != AppUpdateState.DoNothing.value
                event.latestAppVersion = result.latestAppVersion
                event.latestBuildVersion = result.latestBuildVersion
                AppUpdatesEventBus.getBusInstance().sendEvent(event)
            }

            override fun onFailure(call: Call<AppUpdateModel>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    companion object {
        @Volatile
        private var appUpdateReprository: AppUpdateReprository? = null

        fun getInstance(): AppUpdateReprository? {
            if (appUpdateReprository == null) {
                synchronized(AppUpdateReprository::class.java) {
                    if (appUpdateReprository == null) {
                        appUpdateReprository = AppUpdateReprository()
                    }
                }
            }
            return appUpdateReprository
        }
    }
}
