/*
 * Holds the links being edited and the screen arguments; the one-argument constructor lets
 * Mavericks build the starting state from the arguments alone.
 */
package com.talrotix.gpark.ui.profile.link

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.account.ProfileLinkInfo

data class EditLinkState(
    val list: List<ProfileLinkInfo> = emptyList(),
    val args: EditLinkFragmentArgs,
) : MavericksState {
    constructor(args: EditLinkFragmentArgs) : this(list = emptyList(), args = args)
}
