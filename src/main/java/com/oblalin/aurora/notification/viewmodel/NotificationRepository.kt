/*
 * Wraps the notification endpoints of restInterface, inherited from BaseRepository, as RxJava
 * Single streams, with one shared instance created lazily under a lock. The read-mark and
 * content-type calls already subscribe on the IO scheduler and deliver on the Android main thread.
 * The seen-mark and list calls return unscheduled streams, so callers must apply schedulers
 * themselves.
 */
package com.oblalin.aurora.notification.viewmodel

import com.oblalin.aurora.Model.ContentDetails.CheckContentType
import com.oblalin.aurora.Model.Notifications.NotificationAsRead
import com.oblalin.aurora.notification.model.Notification
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class NotificationRepository private constructor() : BaseRepository() {

    companion object {
        @Volatile
        private var notificationRepository: NotificationRepository? = null

        /**
         * Double-checked locking: the volatile field makes a finished instance visible to other
         * threads, and the second null check inside the lock stops two threads that both passed
         * the first check from each creating an instance.
         */
        fun getInstance(): NotificationRepository {
            if (notificationRepository == null){
                synchronized(NotificationRepository::class.java){
                    if (notificationRepository == null){
                        notificationRepository = NotificationRepository()
                    }
                }
            }
            return notificationRepository!!
        }
    }

    fun callNotificationAsRead(notificationID: String?): Single<NotificationAsRead> {
        // A null id is passed into the map unchanged.
        val requestData = mapOf("notificationId" to notificationID)
        return restInterface.markActivityNotification_AsReadRx(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getContentType(hashMap: Map<String, String>): Single<CheckContentType> {
        return restInterface.getContentTypeRx(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun markActivityNotificationAsSeen(): Single<Notification> {
        // No schedulers here; NotificationViewModel adds IO and main-thread scheduling when it
        // subscribes.
        return restInterface.markActivityNotification_AsSeenRx()
    }

    /**
     * The map is serialised to a JSON string body, so values must be types JSONObject can
     * represent.
     */
    fun getNotificationList(mapData: Map<String, Any>) = restInterface.getNotificationListRx(JSONObject(mapData).toString())

}
