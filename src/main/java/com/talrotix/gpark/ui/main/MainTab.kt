package com.talrotix.gpark.ui.main

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.talrotix.gpark.R

/**
 * A bottom tab of the home screen: its id (the "tab_id" of a tab deep link), its title and the
 * fragment it shows, with the arguments that tell that fragment it sits in the bottom bar.
 */
class MainTab(
    val tabId: Int,
    val name: String,
    @StringRes val titleRes: Int,
    val fragmentClassName: String,
    private val tabArgs: Bundle.() -> Unit = {},
) {
    val id: Int get() = tabId

    fun itemId(): Int = tabId

    fun arguments(): Bundle = Bundle().apply(tabArgs)

    override fun toString(): String = "MainTab($name)"

    companion object {
        private val HOME = MainTab(1, "home", R.string.main_tab_home, "party.PartyFragment")
        private val FEED = MainTab(2, "feed", R.string.main_tab_feed, "app.postcard.CommunityFeedTabFragment")
        private val UGC = MainTab(3, "ugc", R.string.main_tab_ugc, "com.talrotix.gpark.ui.editor.create.EditorCreateV2Fragment") {
            putAll(bundleOf("fromBottomTab" to true))
        }
        private val VIDEO = MainTab(4, "video", R.string.main_tab_video, "com.talrotix.gpark.ui.videofeed.VideoFeedFragment")
        private val PROFILE = MainTab(5, "profile", R.string.main_tab_profile, "com.talrotix.gpark.ui.profile.MeProfileFragment") {
            putAll(bundleOf("isFromBottom" to true))
        }

        /** The tabs in bar order. */
        val all: List<MainTab> = listOf(HOME, FEED, UGC, VIDEO, PROFILE)

        fun homeTab(): MainTab = HOME

        fun feedTab(): MainTab = FEED

        fun ugcTab(): MainTab = UGC

        fun videoTab(): MainTab = VIDEO

        fun profileTab(): MainTab = PROFILE

        /** The tab the home screen opens on. */
        fun defaultTab(): MainTab = HOME

        fun byId(tabId: Int): MainTab? = all.firstOrNull { it.tabId == tabId }
    }
}
