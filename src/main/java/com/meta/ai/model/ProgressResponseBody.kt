/*
 * Wraps an OkHttp response body so each read of its stream also reports the bytes to an optional
 * listener. contentType and contentLength delegate to the wrapped body. source() wraps the wrapped
 * source in a forwarding, buffered one.
 */
package com.meta.ai.model

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val responseBody: ResponseBody, val callback: ProgressListener?) : ResponseBody() {

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        // Each call builds a new forwarding source and buffer around the wrapped body's source.
        return source(responseBody.source()).buffer()
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)

                // Hands the bytes read so far to the listener; null once the stream is exhausted
                if (callback != null && callback.shouldRead()) {
                    // shouldRead is asked on every read, so reporting can switch on or off
                    // mid-stream. readByteArray takes all bytes then held in sink out of it. At
                    // end of stream, completed is true.
                    callback.progress(
                        if (bytesRead == -1L) null else sink.readByteArray(),
                        bytesRead == -1L
                    )
                }
                return bytesRead
            }
        }
    }

    /**
     * Implemented by callers. A null listener disables reporting entirely.
     */
    interface ProgressListener {
        fun progress(bytes: kotlin.ByteArray?, completed: Boolean)

        fun shouldRead(): Boolean
    }
}
