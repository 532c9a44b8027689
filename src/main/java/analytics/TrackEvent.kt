package analytics

import com.meta.pandora.data.entity.Event

/** The events of a game's post list (its circle). */
object TrackEvent {
    val POST_ITEM_SHOW = Event("post_item_show")
    val POST_CLICK = Event("post_click")
    val POST_LIKE = Event("post_like")
    val POST_DISLIKE = Event("post_dislike")
    val POST_REPORT = Event("post_report")
    val POST_DELETE = Event("post_delete")
}
