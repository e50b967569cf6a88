package com.oblalin.aurora.uploadvideo.reprository

import com.google.gson.x
import com.jakewharton.retrofit2.adapter.rxjava2.i_2
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.network.RestAPIInterface
import com.oblalin.aurora.update.model.AddVideoToCategoryResponse
import com.oblalin.aurora.update.model.GetUploadedToken
import com.oblalin.aurora.update.model.MediaParams
import com.oblalin.aurora.update.model.UploadVideoFileResponse
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil

import g.a.h_2

import io.reactivex.exceptions.UndeliverableException

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import retrofit2.c2.a.a
import retrofit2.s1
import retrofit2.u1

/**
 * The constructor is private, so instances only come from instance.
 */
class UploadVideoReprository private constructor() : KalturaSessionReprository() {

    private val CONNECTTIMEOUT: Long = 60
    private val READTIMEOUT: Long = 60
    private val WRITETIMEOUT: Long = 60
    private val baseUrl: String
    var restInterfaceUploadVideo: RestAPIInterface
    var okHttpClient: OkHttpClient?

    init {
        // The base URL is read once, when the singleton is built. A later change to the stored
        // base URL does not reach this client.
        baseUrl = SharedPreferencesManager.getBaseUrl()
        // Connect, read and write are each limited to 60 seconds.
        okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITETIMEOUT, TimeUnit.SECONDS).build()
        // Among the methods here, only uploadVideo uses this interface. The others use the
        // inherited restInterface.
        restInterfaceUploadVideo = u1.a().c(baseUrl).b(a.c()).a(i_2.d()).g(okHttpClient).e().b(RestAPIInterface::class.java)

    }

    companion object {

        private var uploadVideoReprository: UploadVideoReprository? = null

        val instance: UploadVideoReprository?
            get() {
                if (uploadVideoReprository == null) {
                    // The lock is LaunchpadRepository's class object, not this class's, so
                    // first-time creation here contends with any other code that locks on that
                    // same object.
                    synchronized(LaunchpadRepository::class.java) {
                        if (uploadVideoReprository == null) {
                            uploadVideoReprository = UploadVideoReprository()
                        }
                    }
                }
                return uploadVideoReprository
            }
    }

    // Installs a global RxJava error handler that logs undeliverable exceptions.
    private fun configureRxJavaErrorHandler() {
        g.a.x.a.w{ throwable ->
            if (throwable is UndeliverableException) {
                BugFenderUtil.logError(BugFenderUtil.Moduleerror, "configureRxJavaErrorHandler -> UndeliverableException exception")
                if (throwable.cause == null) {
                    // Only an UndeliverableException with no cause is rethrown, after logging. Any
                    // other throwable passes through this handler without being logged or thrown.
                    throw NullPointerException()
                }
            }
        }
    }

    fun addContent(map: Map<String, Any>, data: x): h_2<SimpplrModel?> {
        // Every call reinstalls the handler, so the last method called decides which handler is in
        // place.
        configureRxJavaErrorHandler()
        val restObservable: h_2<SimpplrModel?> = h_2.e( g.a.j_2 {
            // When the inherited restInterface is null, this block emits nothing.
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                // A full endpoint URL is passed on each call, together with the caller's map and
                // data.
                val addContent: retrofit2.h_2<GetUploadedToken?>? = restInterface.addEntry("https://www.kaltura.com/api_v3/service/media/action/add", map,data)
                addContent?.O0(object : retrofit2.j_2<GetUploadedToken?> {
                    override fun onResponse(call: retrofit2.h_2<GetUploadedToken?>, response: s1<GetUploadedToken?>) {
                        // If this check fails or the body is null, nothing is emitted at all,
                        // neither a value nor an error.
                        if (response.e()) {
                            response.a()?.let { model ->
                                model as SimpplrModel
                                // response.b() and response.f() are copied into the model's code
                                // and errorMessage before emitting, so subscribers read them from
                                // the model.
                                model.code = response.b()
                                model.errorMessage = response.f()
                                it.onNext(model)
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.h_2<GetUploadedToken?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable

    }

    fun addVideoToCategory(jsonData:String): h_2<SimpplrModel?> {
        configureRxJavaErrorHandler()
        val restObservable: h_2<SimpplrModel?> = h_2.e(g.a.j_2 {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val addVideoToCategory: retrofit2.h_2<AddVideoToCategoryResponse?>? = restInterface.addVideoToCategory(jsonData)
                addVideoToCategory?.O0(object : retrofit2.j_2<AddVideoToCategoryResponse?> {
                    override fun onResponse(call: retrofit2.h_2<AddVideoToCategoryResponse?>, response: s1<AddVideoToCategoryResponse?>) {
                        if (response.e()) {
                            response.a()?.let { model ->
                                model as SimpplrModel
                                model.code = response.b()
                                model.errorMessage = response.f()
                                it.onNext(model)
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.h_2<AddVideoToCategoryResponse?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable

    }

    fun getKalturaAddContent(map: Map<String, Any>,data: x):h_2<SimpplrModel?>{
        configureRxJavaErrorHandler()
        val restObservable:h_2<SimpplrModel?> = h_2.e(g.a.j_2 {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val addContent: retrofit2.h_2<MediaParams?>? = restInterface.addContent("https://www.kaltura.com/api_v3/service/media/action/addContent", map, data)
                addContent?.O0(object : retrofit2.j_2<MediaParams?> {
                    override fun onResponse(call: retrofit2.h_2<MediaParams?>, response: s1<MediaParams?>) {
                        if (response.e()) {
                            response.a()?.let { model ->
                                model as SimpplrModel
                                model.code = response.b()
                                model.errorMessage = response.f()
                                it.onNext(model)
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.h_2<MediaParams?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable
    }

    fun getTokenId(map: Map<String, Any>): h_2<SimpplrModel?> {
        configureRxJavaErrorHandler()
        val restObservable: h_2<SimpplrModel?> = h_2.e(g.a.j_2 {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val uploadId: retrofit2.h_2<GetUploadedToken?>? = restInterface.getUploadId("https://www.kaltura.com/api_v3/service/uploadtoken/action/add", map)
                uploadId?.O0(object : retrofit2.j_2<GetUploadedToken?> {
                    override fun onResponse(call: retrofit2.h_2<GetUploadedToken?>, response: s1<GetUploadedToken?>) {
                        if (response.e()) {
                            response.a()?.let { model ->
                                model as SimpplrModel
                                model.code = response.b()
                                model.errorMessage = response.f()
                                it.onNext(model)
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.h_2<GetUploadedToken?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable
    }


    fun uploadVideo(url: String, request: HashMap<String, Any>, file: MultipartBody.Part):h_2<SimpplrModel?>{
        configureRxJavaErrorHandler()
        val restObservable:h_2<SimpplrModel?> = h_2.e(g.a.j_2 {
            try {
                // The URL comes from the caller. Unlike the other methods, the body is emitted
                // without the cast or the code and errorMessage copy.
                val uploadVideo: retrofit2.h_2<UploadVideoFileResponse?>? = restInterfaceUploadVideo.uploadVideo(url, request,file)
                uploadVideo?.O0(object : retrofit2.j_2<UploadVideoFileResponse?> {
                    override fun onResponse(call: retrofit2.h_2<UploadVideoFileResponse?>, response: s1<UploadVideoFileResponse?>) {
                        if (response.e()) {
                            response.a()?.let { model ->
                                it.onNext(model)
                            }
                        }
                    }

                    override fun onFailure(call: retrofit2.h_2<UploadVideoFileResponse?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            } catch (e:Exception){
                e.printStackTrace()
            }
        })
        return restObservable
    }
}
