package analytics

import com.meta.pandora.data.entity.Event

/** Events of the post notices page (ui.notice.post.PostNoticeFragment). */
object TrackEvents {

    fun noticeClickEvent() = Event("c_post_notice_click")

    fun noticeLongClickEvent() = Event("c_post_notice_long_click")
}
