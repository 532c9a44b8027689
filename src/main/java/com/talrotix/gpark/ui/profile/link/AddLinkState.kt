/*
 * Mavericks state for the add-link dialog: the link types on offer and the one currently selected.
 */
package com.talrotix.gpark.ui.profile.link

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.account.ProfileLinkInfo

/**
 * The default selection has an empty type, which submit rejects.
 */
data class AddLinkState(val list: List<ProfileLinkInfo> = emptyList(),
                        val selectItem: ProfileLinkInfo = ProfileLinkInfo("", "", "", "", false, ""))
    : MavericksState {

    /** The link types offered, with [selected] chosen. */
    fun withLinks(list: List<ProfileLinkInfo>, selected: ProfileLinkInfo) = copy(list = list, selectItem = selected)
}
