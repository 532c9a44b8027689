/*
 * Mavericks state for avatar creation: a pair of role infos, which is null until set, and the
 * async load of available avatars, which starts as Uninitialized.
 */
package com.talrotix.gpark.ui.account.startup

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class CreateAvatarState(
    val avatar: Pair<DefaultRoleInfo, DefaultRoleInfo>? = null,
    val availableAvatars: Async<List<DefaultRoleInfo>> = Uninitialized
) : MavericksState
