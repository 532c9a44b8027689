package com.talrotix.gpark.ui.profile.ugc

import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.ProfileMapTab
import com.talrotix.gpark.data.model.editor.UgcGameInfo.Games

/**
 * The published games on a profile: whose ([keyword], the user's uuid), which kind is shown
 * ([page] holds the game type the tabs select: 1 maps, 2 co-created), the games loaded so far and
 * the results of pinning and deleting one.
 */
data class ProfilePublishedUgcModelState(
    val keyword: String? = null,
    val tabs: List<ProfileMapTab> = listOf(
        ProfileMapTab(R.string.profile_map_tab_maps, 1),
        ProfileMapTab(R.string.profile_map_tab_cocreate, 2)
    ),
    val tabType: Int = 0,
    val page: Int = 1,
    val pages: Async<List<Games>> = Uninitialized,
    val loadEnd: Async<LoadEnd> = Uninitialized,
    val pinResult: Async<String> = Uninitialized,
    val deleteResult: Async<String> = Uninitialized,
) : MavericksState {

    constructor(args: ProfilePublishedUgcFragmentArgs) : this(keyword = args.uuid)

    /** The games loaded so far (none before the first page). */
    val gameList: List<Games>
        get() = pages() ?: emptyList()
}
