/*
 * Holds the Mavericks state for a profile's design list: async results for tags, outfits,
 * load-more and deletion, plus the selected tag, tab and page.
 */
package com.talrotix.gpark.ui.outfit

import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag

data class ProfileUgcDesignState(
    val uuid: String,
    val tags: Async<List<UgcDesignProfileTag>> = Uninitialized,
    val outfits: Async<List<UgcDesignProfile>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val deleteUgcDesignResult: Async<String> = Uninitialized,
    val tagCode: Int = 0,
    val tabPosition: Int = 0,
    val page: Int = 1
) : MavericksState {
    /**
     * Only uuid comes from the arguments. isMe is not kept, and every other field keeps its
     * default, so paging starts at page 1.
     */
    constructor(args: ProfileUgcDesignFragmentArgs) : this(uuid = args.uuid)
}
