package analytics

import com.meta.pandora.data.entity.Event

/**
 * Events of the choose-main-home page (ui.hut.choose.ChooseMainHutFragment), each sent under its
 * constant's name.
 */
object MetaEvent {
    val create_choose_main_home_popup_show = Event("create_choose_main_home_popup_show")
    val create_choose_main_home_popup_click = Event("create_choose_main_home_popup_click")
    val create_choose_main_home_yes_click = Event("create_choose_main_home_yes_click")
}
