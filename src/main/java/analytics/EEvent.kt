package analytics

import com.meta.pandora.data.entity.Event

/** The create page's template tab events. */
object EEvent {
    val gameplay_parent_click = Event("gameplay_parent_click")
    val gameplay_parents_show = Event("gameplay_parents_show")
    val ugc_create_clk = Event("ugc_create_clk")
    val mall_banner_show = Event("mall_banner_show")
    val mall_banner_click = Event("mall_banner_click")
}
