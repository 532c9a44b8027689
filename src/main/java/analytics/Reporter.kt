package analytics

import com.meta.pandora.data.entity.Event

/** Events of the UGC work detail page (ui.editor.detail.UgcDetailFragment). */
object Reporter {
    val UGC_DETAIL_SHOW = Event("ugc_detail_show")
    val UGC_DETAIL_LIKE_CLICK = Event("ugc_detail_like_click")
    val UGC_DETAIL_MORE_CLICK = Event("ugc_detail_more_click")
    val UGC_DETAIL_MORE_OPTION_CLICK = Event("ugc_detail_more_option_click")
    val UGC_DETAIL_MORE_CANCEL = Event("ugc_detail_more_cancel")
    val UGC_DETAIL_AUTHOR_CLICK = Event("ugc_detail_author_click")
    val UGC_DETAIL_PLAY_CLICK = Event("ugc_detail_play_click")
}
