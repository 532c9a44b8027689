package app.handler

/** Sets request headers on a RequestBuilder, e.g. headers { put("X-MCS-AppKey", key) }. */
fun RequestBuilder.headers(block: EventTracker.() -> Unit) = configure(this, block)
