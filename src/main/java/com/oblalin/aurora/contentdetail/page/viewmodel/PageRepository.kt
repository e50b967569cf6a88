/*
 * Each method forwards its map or JSON object to one restInterface call and returns that call's
 * Observable; OrganizersViewModel subscribes to getAttending and getPageDetail. rsvpAPI first
 * drops every entry whose value is null, so a map of a=1 and b=null is sent as just a=1, and the
 * !! after that filter cannot throw.
 */
package com.oblalin.aurora.contentdetail.page.viewmodel

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ContentDetail
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.contentdetail.models.AttendingData
import com.oblalin.aurora.contentdetail.models.moderationhistory.ModerationHistory
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.contentdetail.models.VideoStatus
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.uploadvideo.model.GetKeyUploadVideo
import com.google.gson.JsonObject
import io.reactivex.Observable
import com.oblalin.aurora.modelnew.sitedetail.SiteDetail

/**
 * The content detail calls of pages, blog posts, albums and events. The caller picks the threads.
 */
class PageRepository private constructor() : BaseRepository() {

    companion object {
        private var pageRepository: PageRepository? = null

        /**
         * The whole method holds the companion's lock, so concurrent first calls still create a
         * single instance, which every later call returns.
         */
        @Synchronized
        fun getInstance(): PageRepository {
            if (pageRepository == null) {
                pageRepository = PageRepository()
            }
            return pageRepository!!
        }
    }

    /**
     * Also the source of organizers: OrganizersViewModel reads listOfOrganizers from the
     * ContentDetail this returns.
     */
    fun getPageDetail(options: Map<String, Any>): Observable<ContentDetail> =
        restInterface.getContentDetailRx(options)

    fun markMustRead(options: Map<String, Any>): Observable<SimpplrModel> =
        restInterface.markMustReadRx(options)

    /**
     * Two maps: the first is passed as the query and the second as the body, in that order.
     */
    fun approveRejectContent(query: Map<String, Any>, body: Map<String, Any>): Observable<SimpplrModel> =
        restInterface.approveRejectContentRx(query, body)

    fun getRejectedHistory(options: Map<String, Any>): Observable<ModerationHistory> =
        restInterface.getModerationHistoryRx(options)

    fun getAttending(options: Map<String, Any>): Observable<AttendingData> =
        restInterface.getEventAttendingRx(options)

    /** A null note is left out of the body. */
    fun rsvpAPI(options: Map<String, Any?>): Observable<SimpplrModel> =
        restInterface.rsvpEventRx(options.filterValues { it != null }.mapValues { it.value!! })

    fun getRelatedContent(options: Map<String, Any>): Observable<ContentListing> =
        restInterface.getRelatedContentRx(options)

    fun getUploadKey(): Observable<GetKeyUploadVideo> =
        restInterface.getUploadKey()

    /**
     * Unlike the other calls it takes a JsonObject rather than a map, passed on as is.
     */
    fun kalturaVideoStatus(options: JsonObject): Observable<VideoStatus> =
        restInterface.kalturaVideoStatus(options)

    fun getSiteDetail(options: Map<String, Any>): Observable<SiteDetail> =
        restInterface.getSiteDetailRx(options)
}
