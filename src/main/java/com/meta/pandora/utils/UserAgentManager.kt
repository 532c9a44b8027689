/*
 * Supplies the user agent string by fetching it through UserAgentProvider's content provider and
 * keeping it both in memory and in KeyValueStore. In getUserAgent, one caller at a time does the
 * fetch, while concurrent callers poll the volatile in-memory value for up to 500 ms. The fetching
 * flag is cleared after each fetch, so a later call can try again if the result was empty.
 */
package com.meta.pandora.utils

import android.content.Context
import app.handler.KeyValueStore
import app.handler.LogHelper
import java.util.concurrent.atomic.AtomicBoolean

class UserAgentManager(private val context: Context, private val store: KeyValueStore) {

    private val fetching = AtomicBoolean(false)

    @Volatile
    private var cachedUserAgent: String = ""

    fun getUserAgent(): String {
        val cached = readCachedUserAgent(waitForValue = false)
        if (cached.isNotEmpty()) return cached

        var isFetchingStarted = false
        try {
            // Only the caller that flips the flag from false to true fetches, and the finally
            // block resets the flag only for that caller.
            isFetchingStarted = fetching.compareAndSet(false, true)
            return if (isFetchingStarted) {
                fetchUserAgent()
            } else {
                readCachedUserAgent(waitForValue = true)
            }
        } finally {
            if (isFetchingStarted) {
                fetching.compareAndSet(true, false)
            }
        }
    }

    fun fetchUserAgent(): String {
        val fetchedUserAgent = runCatching {
            val uri = UserAgentProvider.buildProviderUri(context)
            context.contentResolver.call(uri, "", null, null)?.getString(KEY_USER_AGENT)
        }.getOrNull()

        if (!fetchedUserAgent.isNullOrEmpty()) {
            store.putString(KEY_CACHED_USER_AGENT, fetchedUserAgent)
            cachedUserAgent = fetchedUserAgent
            if (LogHelper.isDebugEnabled()) {
                LogHelper.getLogger().debug(LogHelper.getTag(), "curr userAgent:$fetchedUserAgent")
            }
            return fetchedUserAgent
        }

        // If the fetch failed or returned empty, this falls back to the value persisted by an
        // earlier successful fetch.
        cachedUserAgent = store.getString(KEY_CACHED_USER_AGENT)
        return cachedUserAgent
    }

    fun readCachedUserAgent(waitForValue: Boolean): String {
        repeat(USER_AGENT_MAX_CACHE_READ_RETRIES) {
            val currentUserAgent = cachedUserAgent
            if (currentUserAgent.isNotEmpty()) return currentUserAgent
            if (!waitForValue) return ""
            Thread.sleep(USER_AGENT_CACHE_READ_INTERVAL_MS)
        }
        return ""
    }

    companion object {
        private const val KEY_CACHED_USER_AGENT = "key_user_agent"
        private const val KEY_USER_AGENT = "userAgent"
        private const val USER_AGENT_CACHE_READ_INTERVAL_MS = 10L
        /**
         * 500 / 10 gives 50 polls, about 500 ms of waiting before an empty string is returned.
         */
        private const val USER_AGENT_MAX_CACHE_READ_RETRIES = 500 / USER_AGENT_CACHE_READ_INTERVAL_MS.toInt()
    }
}
