/*
 * Streams a file as an HTTP request body and reports upload progress while it is written. writeTo
 * copies the file into the sink in chunks and emits the running byte total on progressSubject
 * after each chunk. A PublishSubject does not replay earlier values, so a subscriber must
 * subscribe before the body is written.
 */
package com.oblalin.aurora.restclient

import io.reactivex.subjects.PublishSubject

import okio.BufferedSink

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType
import okhttp3.RequestBody

class ProgressEmittingRequestBody(val mediaType: String, val file: File) : RequestBody() {

    val progressSubject: PublishSubject<Long> = PublishSubject.create()//define observable for upload progress

    override fun contentType(): MediaType? {
        // MediaType.parse returns null for a string it cannot parse, and the body then has no
        // content type.
        return MediaType.parse(mediaType)
    }

    override fun writeTo(sink: BufferedSink) {
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = file.inputStream()
            val buffer = ByteArray(BUFFER_SIZE)
            var uploadedBytes: Long = 0
            var read: Int = fileInputStream!!.read(buffer)
            while (read != -1) {
                // The emitted value is the running total, not the chunk size. If each read fills
                // the 2 MiB buffer, a 5 MiB file emits 2097152, then 4194304, then 5242880.
                uploadedBytes += read.toLong()
                sink.write(buffer, 0, read)
                progressSubject.onNext(uploadedBytes)
                read = fileInputStream!!.read(buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error ends the subject, and the exception is rethrown out of writeTo.
            progressSubject.onError(e)//no more emissions
            throw e
        } finally {
            fileInputStream?.close()
        }
    }

    companion object {
        /**
         * This is 2 MiB per read. If writeTo runs again, a new buffer is allocated and the count
         * restarts at zero on the same subject.
         */
        const val BUFFER_SIZE = 1024 * 2048
    }

}
