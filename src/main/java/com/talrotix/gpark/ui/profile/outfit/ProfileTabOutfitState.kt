/*
 * Screen state for the outfit tab: whose profile to show, the loaded styles and paging progress
 * (both starting uninitialized), a begin index starting at 0 and a pending toast.
 */
package com.talrotix.gpark.ui.profile.outfit

import app.model.text.LoadEnd
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.editor.RoleStyle

data class ProfileTabOutfitState(
    val isMe: Boolean,
    val otherUuid: String,
    val styles: Async<List<RoleStyle>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val beginIndex : Int = 0,
    val toast: ToastSpec = ToastSpec.empty(),
) : MavericksState
