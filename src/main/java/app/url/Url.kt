/*
 * Holds a URL split into scheme, host and path, as produced by parse from a string. Equality and
 * hashing use only the host, so URLs that differ just by scheme or path compare equal.
 */
package app.url

import app.handler.LogHelper
import app.handler.LogHelper.logDebug

class Url(
    val scheme: String,
    val host: String,
    val path: String
) {
    override fun equals(other: Any?): Boolean {
        return (other is Url) && other.host == this.host
    }

    override fun hashCode(): Int {
        return host.hashCode()
    }

    fun toUrlString(): String {
        return "$scheme://$host$path"
    }

    override fun toString(): String {
        // Unlike toUrlString, this leaves out the path and always ends with a single slash.
        return "$scheme://$host/"
    }

    fun copy(
        scheme: String = this.scheme,
        host: String = this.host,
        path: String = this.path,
    ): Url = Url(scheme, host, path)

    companion object {
        fun parse(url: String): Url? {
            if (url.isEmpty()) return null

            val result = runCatching {
                val pair = url.split("://")
                val scheme = pair.first()
                val hostPath = if (pair.last().contains(":")) {
                    val hp = pair.last().split(":")
                    Url(scheme = scheme, host = hp.first(), path = ":${hp.last()}")
                } else if (pair.last().contains("/")) {
                    val hp = pair.last().split("/")
                    Url(scheme = scheme, host = hp.first(), path = "/${hp.drop(1).joinToString("/")}")
                } else {
                    Url(scheme = scheme, host = pair.last(), path = "")
                }
                hostPath
            }
            // Any exception while splitting is logged under the dynamic domain tag and turned into
            // a null result.
            if (result.isFailure) {
                logDebug(
                    msg = { "parse url error: $url" },
                    tag = LogHelper.DynamicDomainLogTag
                )
            }
            return result.getOrNull()
        }
    }
}
