/*
 * Lists, as a sealed hierarchy, each kind of jump a mine action can make, so an exhaustive when
 * over it must handle every case.
 */
package com.talrotix.gpark.data.model

import android.os.Bundle
import com.meta.pandora.data.entity.Event
import link.LinkItem

sealed class MineActionJump {
    data class GraphNav(val graphDestId: Int, val event: Event? = null, val navExtra: Bundle? = null) : MineActionJump()
    /**
     * This and Url hold var flags that can change after construction.
     */
    data class UrlItem(val item: LinkItem, val event: Event, val source: String, var isShow: Boolean = true) : MineActionJump()
    data class Url(val url: String, val event: Event, val source: String, var isShow: Boolean = true, var showStatusBar: Boolean = true) : MineActionJump()
    data class LogoutActionItem(val event: Event) : MineActionJump()
    data class AccountSettingActionItem(val event: Event) : MineActionJump()
    data class CompleteAccountItem(val event: Event, val source: String) : MineActionJump()
}
