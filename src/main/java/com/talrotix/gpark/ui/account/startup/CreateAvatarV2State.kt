/*
 * Holds the selected index (-1 for none) and the loaded default roles, and derives the selection
 * the confirm step needs.
 */
package com.talrotix.gpark.ui.account.startup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import app.resources.AvatarOptions

data class CreateAvatarV2State(
    val avatar: Int = -1,
    val availableAvatars: Async<List<DefaultRoleInfo>> = Uninitialized
) : MavericksState {
    val selectedAvatarInfo: Triple<Int, DefaultRoleInfo, Int>?
        get() {
            if (avatar == -1) return null
            // The role list is ordered opposite to the avatar index
            val itemPos = avatar xor 1
            val list = availableAvatars() ?: return null
            val role = list.getOrNull(itemPos) ?: return null
            // Avatar 0 reads list item 1 as Option2, and avatar 1 reads item 0 as Option1. A list
            // that is still loading, has failed or is too short gives null.
            val avatarIndex = when (itemPos) {
                0 -> AvatarOptions.Option1
                1 -> AvatarOptions.Option2
                else -> return null
            }
            return Triple(avatar, role, avatarIndex)
        }
}
