package app.profile

import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.R

/**
 * The content tabs of a profile page, in the order they are shown; [event] is tracked when the
 * tab is selected.
 */
enum class ProfileTab(val titleRes: Int, internal val event: Event?) {
    RECENT(R.string.profile_tab_recent, null),
    CLOTHES(R.string.profile_tab_clothes, null),
    POSTS(R.string.profile_tab_posts, null),
    ASSETS(R.string.profile_tab_assets, null),
    PUBLISHED(R.string.profile_tab_published, null),
}
