/*
 * Wraps the video host's REST calls as RxJava Observables: creating a media entry, getting an
 * upload token, attaching content to an entry, uploading the file and adding the video to a
 * category. Each method builds the Retrofit call only when a subscriber arrives and enqueues it
 * asynchronously. A successful body is passed on through onNext, a non-successful or bodiless
 * response goes to the inherited handleError, and a transport failure goes to onError. Four calls
 * use the inherited restInterface, while the file upload uses a second Retrofit client that the
 * constructor builds with 60-second timeouts. The class is a lazily created singleton, and each
 * public call installs a process-wide RxJava error handler first.
 */
package com.oblalin.aurora.uploadvideo.reprository

import com.google.gson.JsonObject
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.network.RestAPIInterface
import com.oblalin.aurora.update.model.AddVideoToCategoryResponse
import com.oblalin.aurora.update.model.GetUploadedToken
import com.oblalin.aurora.update.model.MediaParams
import com.oblalin.aurora.update.model.UploadVideoFileResponse
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

import io.reactivex.exceptions.UndeliverableException

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The private constructor leaves the companion's instance as the only way to get an object;
 * restInterface and handleError come from KalturaSessionReprository.
 */
class UploadVideoReprository private constructor() : KalturaSessionReprository() {

    /**
     * Each timeout is in seconds and applies separately to connecting, to reading and to writing,
     * so a slow upload may run longer than 60 seconds overall as long as every step finishes in
     * time.
     */
    private val CONNECTTIMEOUT: Long = 60
    private val READTIMEOUT: Long = 60
    private val WRITETIMEOUT: Long = 60
    /**
     * The base URL is read once, in init, so changing the stored base URL later does not affect
     * this singleton's upload client.
     */
    private val baseUrl: String
    var restInterfaceUploadVideo: RestAPIInterface
    /**
     * Declared nullable but assigned in init before the !! on the next Retrofit build, so that
     * assertion holds at construction.
     */
    var okHttpClient: OkHttpClient?

    init {
        baseUrl = SharedPreferencesManager.getBaseUrl()
        okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READTIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITETIMEOUT, TimeUnit.SECONDS).build()
        // Built once, so every uploadVideo call shares this client, its converter and its call
        // adapter.
        restInterfaceUploadVideo = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient!!).build().create(RestAPIInterface::class.java)

    }

    companion object {

        /**
         * Volatile lets a thread that skips the synchronized block still see a fully constructed
         * instance.
         */
        @Volatile
        private var uploadVideoReprository: UploadVideoReprository? = null

        val instance: UploadVideoReprository?
            get() {
                if (uploadVideoReprository == null) {
                    // The lock is LaunchpadRepository's class object, so this block contends with
                    // any other code that synchronizes on that class.
                    synchronized(LaunchpadRepository::class.java) {
                        // The second check stops two threads that both passed the first check from
                        // building two instances.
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
        // setErrorHandler replaces whatever handler was set before, app-wide, and every public
        // method here calls this, so the handler is installed again on each call.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable is UndeliverableException) {
                BugFenderUtil.logError(BugFenderUtil.Moduleerror, "configureRxJavaErrorHandler -> UndeliverableException exception")
                // An UndeliverableException without a cause makes the handler throw, and RxJava
                // passes that to the current thread's uncaught-exception handler. Any other
                // throwable returns normally and is treated as handled.
                if (throwable.cause == null) {
                    throw NullPointerException()
                }
            }
        }
    }

    fun addContent(map: Map<String, Any>, data: JsonObject): Observable<SimpplrModel?> {
        configureRxJavaErrorHandler()
        // Observable.create runs this block once per subscriber, so nothing is sent until
        // subscribe, and two subscriptions send two requests.
        val restObservable: Observable<SimpplrModel?> = Observable.create(ObservableOnSubscribe {
            // The inherited restInterface is read at subscription time, not when addContent is
            // called.
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                // The video host's path, relative to the base URL the settings give, is passed on each call, with the caller's map and
                // data.
                val addContent: Call<GetUploadedToken?>? = restInterface.addEntry("api_v3/service/media/action/add", map,data)
                // enqueue returns at once and the request runs on OkHttp's threads. On Android,
                // Retrofit delivers these callbacks on the main thread by default.
                addContent?.enqueue(object : Callback<GetUploadedToken?> {
                    override fun onResponse(call: Call<GetUploadedToken?>, response: Response<GetUploadedToken?>) {
                        // If this check fails or the body is null, the stream ends with an error
                        // instead of a value.
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let { model ->
                                // response.code() and response.message() are copied into the model's code
                                // and errorMessage before emitting, so subscribers read them from
                                // the model.
                                model.code = response.code()
                                model.errorMessage = response.message()
                                it.onNext(model)
                            }
                        } else {
                            // For example, a 401 response calls handleError(it, "401"). The
                            // emitter is passed along so that handleError decides what subscribers
                            // receive.
                            handleError(it, response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<GetUploadedToken?>, t: Throwable) {
                        // Covers I/O errors and failures to convert the body, which are forwarded
                        // unchanged.
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable

    }

    /**
     * Unlike the other calls, no service path or map is passed; the JSON is sent as a single
     * string.
     */
    fun addVideoToCategory(jsonData:String): Observable<SimpplrModel?> {
        configureRxJavaErrorHandler()
        val restObservable: Observable<SimpplrModel?> = Observable.create(ObservableOnSubscribe {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val addVideoToCategory: Call<AddVideoToCategoryResponse?>? = restInterface.addVideoToCategory(jsonData)
                addVideoToCategory?.enqueue(object : Callback<AddVideoToCategoryResponse?> {
                    override fun onResponse(call: Call<AddVideoToCategoryResponse?>, response: Response<AddVideoToCategoryResponse?>) {
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let { model ->
                                model.code = response.code()
                                model.errorMessage = response.message()
                                it.onNext(model)
                            }
                        } else {
                            handleError(it, response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<AddVideoToCategoryResponse?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable

    }

    /**
     * Same request-and-relay pattern as addContent, against the addContent action, with the body
     * parsed as MediaParams.
     */
    fun getKalturaAddContent(map: Map<String, Any>,data: JsonObject):Observable<SimpplrModel?>{
        configureRxJavaErrorHandler()
        val restObservable:Observable<SimpplrModel?> = Observable.create(ObservableOnSubscribe {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val addContent: Call<MediaParams?>? = restInterface.addContent("api_v3/service/media/action/addContent", map, data)
                addContent?.enqueue(object : Callback<MediaParams?> {
                    override fun onResponse(call: Call<MediaParams?>, response: Response<MediaParams?>) {
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let { model ->
                                model.code = response.code()
                                model.errorMessage = response.message()
                                it.onNext(model)
                            }
                        } else {
                            handleError(it, response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<MediaParams?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable
    }

    /**
     * Sends only the map, with no JSON body, to the upload-token action.
     */
    fun getTokenId(map: Map<String, Any>): Observable<SimpplrModel?> {
        configureRxJavaErrorHandler()
        val restObservable: Observable<SimpplrModel?> = Observable.create(ObservableOnSubscribe {
            val restInterface = this@UploadVideoReprository.restInterface
            if (restInterface != null) {
                val uploadId: Call<GetUploadedToken?>? = restInterface.getUploadId("api_v3/service/uploadtoken/action/add", map)
                uploadId?.enqueue(object : Callback<GetUploadedToken?> {
                    override fun onResponse(call: Call<GetUploadedToken?>, response: Response<GetUploadedToken?>) {
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let { model ->
                                model.code = response.code()
                                model.errorMessage = response.message()
                                it.onNext(model)
                            }
                        } else {
                            handleError(it, response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<GetUploadedToken?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            }
        })
        return restObservable
    }


    /**
     * Uses the caller's url with the dedicated upload client rather than the inherited
     * restInterface.
     */
    fun uploadVideo(url: String, request: HashMap<String, Any>, file: MultipartBody.Part):Observable<SimpplrModel?>{
        configureRxJavaErrorHandler()
        val restObservable:Observable<SimpplrModel?> = Observable.create(ObservableOnSubscribe {
            // Catches exceptions thrown while building or enqueuing the call and routes them to
            // onError. Exceptions raised later in the callbacks run outside this try.
            try {
                val uploadVideo: Call<UploadVideoFileResponse?>? = restInterfaceUploadVideo.uploadVideo(url, request,file)
                uploadVideo?.enqueue(object : Callback<UploadVideoFileResponse?> {
                    override fun onResponse(call: Call<UploadVideoFileResponse?>, response: Response<UploadVideoFileResponse?>) {
                        if (response.isSuccessful && response.body() != null) {
                            // The HTTP code and message are not copied onto this model, unlike in
                            // the other four calls.
                            response.body()?.let { model ->
                                it.onNext(model)
                            }
                        } else {
                            handleError(it, response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<UploadVideoFileResponse?>, t: Throwable) {
                        it.onError(t)
                    }
                })
            } catch (e:Exception){
                // The stack trace is printed and the same exception is still passed to
                // subscribers.
                e.printStackTrace()
                it.onError(e)
            }
        })
        return restObservable
    }
}
