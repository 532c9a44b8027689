package com.talrotix.gpark.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.function.deeplink.BundleConverter
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A gpark link of each kind, sent to MainActivity as an intent's data (the first on create, the
 * next ones as new intents), opens its screen in the activity's navigation graph. MainActivity is
 * named, not imported, so this compiles while it is still out of the build; the tests are skipped
 * until it is in.
 */
@RunWith(RobolectricTestRunner::class)
class MainDeepLinkTest {

    private lateinit var main: ActivityController<out FragmentActivity>

    private fun intent(link: String) = Intent(RuntimeEnvironment.getApplication(), main.get().javaClass)
        .setData(Uri.parse(link)).putExtra("sourceFrom", "push")

    /** Starts MainActivity with the first link; each further link comes as a new intent. */
    private fun open(vararg links: Pair<String, Int>) {
        val activityClass = runCatching {
            Class.forName("com.talrotix.gpark.ui.main.MainActivity").asSubclass(FragmentActivity::class.java)
        }.getOrNull()
        assumeTrue("MainActivity is not in the build yet", activityClass != null)
        links.forEachIndexed { i, (link, destination) ->
            if (i == 0) {
                val first = Intent(RuntimeEnvironment.getApplication(), activityClass).setData(Uri.parse(link))
                main = Robolectric.buildActivity(activityClass!!, first.putExtra("sourceFrom", "push")).setup()
            } else {
                main.newIntent(intent(link))
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(link, destination, nav().currentDestination?.id)
        }
    }

    private fun nav(): NavController =
        (main.get().supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController

    @Test
    fun tabLinksSelectTheirTab() {
        val data = Uri.encode(BundleConverter.encodeBundle(Bundle().apply { putInt("tab_id", 2) }))
        open("gpark://gpark.fun/?action=tab&data=$data" to R.id.main)
        val viewModel = main.get().javaClass.getMethod("getViewModel").invoke(main.get())
        val selected = viewModel.javaClass.getMethod("getSelectedTab").invoke(viewModel) as StateFlow<*>
        assertEquals(2, (selected.value as MainTab).tabId)
        main.newIntent(intent("gpark://gpark.fun/?action=tabAny&tab_id=5"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, (selected.value as MainTab).tabId)
    }

    @Test
    fun communityLinksOpenTheirScreens() = open(
        "gpark://gpark.fun/?action=navigate&dest=topicSquare" to R.id.topicSquare,
        "gpark://gpark.fun/?action=moments&categoryId=7" to R.id.plotList,
        "gpark://gpark.fun/?action=postDetail&postId=p1" to R.id.postDetail,
        "gpark://gpark.fun/?action=videoFeed&categoryId=3" to R.id.recommendVideoFeed,
    )

    @Test
    fun gameLinksOpenTheirScreens() = open(
        "gpark://gpark.fun/?action=gameDetail&gameId=42&categoryId=3" to R.id.gameDetail,
        "gpark://gpark.fun/?action=ugcCommentList&gameId=9" to R.id.ugc_comment_list,
    )

    @Test
    fun socialLinksOpenTheirScreens() = open(
        "gpark://gpark.fun/?action=groupNotification" to R.id.MESSAGE_CENTER,
        "gpark://gpark.fun/?action=conversation&otherUid=u2&otherUserName=Ann" to R.id.IM_CONVERSATION,
        "gpark://gpark.fun/?action=contacts&shareContent=hi" to R.id.contacts,
        "gpark://gpark.fun/?action=market" to R.id.RECHARGE,
    )

    @Test
    fun webAndFeedbackLinksOpenTheirScreens() = open(
        "gpark://gpark.fun/?action=web&url=" + Uri.encode("http://127.0.0.1/help") to R.id.webPage,
        "gpark://gpark.fun/?action=feedback&source=push" to R.id.feedback,
    )
}
