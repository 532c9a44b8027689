/*
 * Models a cached string value stored under a string key, with a lifetime in milliseconds counted
 * from modifyTime. The companion factories turn a duration in days, hours, minutes or seconds into
 * milliseconds through of, or derive the lifetime from an absolute deadline. All of them leave id
 * null and modifyTime 0, so until modifyTime is set, isExpired counts from time 0.
 */
package com.talrotix.gpark.data.model.entity

import java.util.concurrent.TimeUnit

data class CacheEntity(
    val id: Long? = 0,
    val cacheKey: String,
    val cacheValue: String,

    val validTime: Long = 0L,
    var modifyTime: Long = 0L,
) {

    fun isExpired(currentTime: Long = System.currentTimeMillis()): Boolean {
        // Expiry is inclusive: with modifyTime 1000 and validTime 500, the entry is expired from
        // currentTime 1500 onward.
        return currentTime - modifyTime >= validTime
    }

    companion object {

        /**
         * Because validTime is 0, isExpired returns true for any currentTime at or after 0.
         */
        val EMPTY = CacheEntity(
            id = null,
            cacheKey = "",
            cacheValue = "",
            validTime = 0L,
            modifyTime = 0L
        )

        fun of(validTime: Long, pair: Pair<String, String>): CacheEntity {
            return CacheEntity(
                id = null,
                cacheKey = pair.first,
                cacheValue = pair.second,
                validTime = validTime,
                modifyTime = 0L
            )
        }

        /**
         * The lifetime is fixed when the entry is built: with expireTime 10000 and a current time
         * of 4000, validTime is 6000. A deadline already in the past clamps to 0.
         */
        fun ofExpire(expireTime: Long, pair: Pair<String, String>): CacheEntity {
            return CacheEntity(
                id = null,
                cacheKey = pair.first,
                cacheValue = pair.second,
                validTime = (expireTime - System.currentTimeMillis()).coerceIn(0L, Long.MAX_VALUE),
                modifyTime = 0L
            )
        }

        fun ofDays(validTime: Long, pair: Pair<String, String>): CacheEntity {
            return of(TimeUnit.DAYS.toMillis(validTime), pair)
        }

        fun ofHours(validTime: Long, pair: Pair<String, String>): CacheEntity {
            return of(TimeUnit.HOURS.toMillis(validTime), pair)
        }

        fun ofMinutes(validTime: Long, pair: Pair<String, String>): CacheEntity {
            return of(TimeUnit.MINUTES.toMillis(validTime), pair)
        }

        fun ofSeconds(validTime: Long, pair: Pair<String, String>): CacheEntity {
            return of(TimeUnit.SECONDS.toMillis(validTime), pair)
        }
    }
}
