package analytics

import com.meta.pandora.data.entity.Event

/** The events of a circle post's page: like, unlike (reply action), comment input, send. */
object PostEvents {
    fun likeEvent() = Event("post_detail_like")
    fun replyEvent() = Event("post_detail_unlike")
    fun commentEvent() = Event("post_detail_comment")
    fun sendEvent() = Event("post_detail_send")
}

/** Sends a circle post event with the parameters [fill] puts in its map. */
object PostTrackers {
    fun track(event: Event, fill: (MutableMap<String, Any?>) -> Unit) = Analytics.track(event) { fill(it) }
}
