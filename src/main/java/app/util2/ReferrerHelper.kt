/*
 * Reads the Play install referrer and keeps its campaign parameters. fetchReferrerDetails turns
 * InstallReferrerClient's callback connection into a suspend call, and parseReferrer reduces the
 * referrer query string to a map of the utm_ keys and "anid".
 */
package app.util2

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

object ReferrerHelper {

    /**
     * Each match is a key=value pair with no '=' or '&' inside either side, so splitting on '='
     * yields exactly two parts.
     */
    private val PARAM_PATTERN = Regex("([^=&]+=[^=&]+)")

    private val UTM_KEYS = listOf("utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign","anid")

    /**
     * Yields the details only on an OK response; other codes or a read failure give null, and the
     * connection is ended only on success.
     */
    suspend fun fetchReferrerDetails(context: Context): ReferrerDetails? = suspendCancellableCoroutine {
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            @OptIn(InternalCoroutinesApi::class)
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Timber.w("jdoe:onInstallReferrerSetupFinished %s", responseCode)
                val referrerDetails = when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        var value: ReferrerDetails? = null
                        try {
                            val response = referrerClient.installReferrer
                            value = response
                            referrerClient.endConnection()
                            value

                        } catch (e: Throwable) {
                            null
                        }
                    }

                    else -> null
                }
                // Resume only if the continuation is still active
                val token = it.tryResume(referrerDetails)
                // tryResume returns null once the continuation is resumed or cancelled, so a late
                // callback is dropped instead of throwing.
                if (token != null) {
                    it.completeResume(token)
                }
            }

            // A disconnect is only logged and does not resume the caller.
            override fun onInstallReferrerServiceDisconnected() {
                Timber.w("jdoe:onInstallReferrerServiceDisconnected")
            }

        })
    }

    /**
     * "utm_source=g&utm_medium=cpc&x=1" gives {utm_source=g, utm_medium=cpc}; a repeated key keeps
     * its last value.
     */
    fun parseReferrer(referrer: String?): Map<String, String> {
        if (referrer.isNullOrEmpty()) {
            return emptyMap()
        }
        val matches = PARAM_PATTERN.findAll(referrer)
        return matches.map { m: MatchResult ->
            val (k, v) = m.value.split("=")
            k to v
        }
            .filter { p: Pair<String, String> -> isUtmParam(p) }
            .toMap()
    }

    private fun isUtmParam(pair: Pair<String, String>): Boolean {
        return pair.first in UTM_KEYS
    }

}
