package app.navigation

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.deeplink.handlers.BasicNavigateLinkHandler
import app.deeplink.handlers.GameDetailLinkHandler
import app.deeplink.handlers.GameDetailWithResIdLinkHandler
import app.deeplink.handlers.GameDownloadLinkHandler
import app.gamedetail.GameDetailFragmentArgs
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.data.model.TabPendingConsumeData
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.function.deeplink.TabSelector
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragmentArgs
import handlers.TabAnyLinkHandler
import handlers.TabLinkHandler
import handlers.UgcDesignDetailLinkHandler
import app.deeplink.handlers.ContentLinkHandler
import app.deeplink.handlers.FeedbackLinkHandler
import app.di.ReviewNavigator
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.GparkApplication
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.login.LoginFragment
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.ui.feedback.FeedbackFragmentArgs
import handlers.GroupNotificationLinkHandler
import handlers.MomentsLinkHandler
import handlers.TopicSquareLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deep links of each kind whose handler is in the build reach their destination of the app's
 * navigation graph (destinations are recorded, not shown: their screens wait on other parts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkNavigationTest {

    @Navigator.Name("fragment")
    private class Fragments(val n: FragmentNavigator) : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(n)
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) =
            entries.forEach { state.push(it) }
    }

    @Navigator.Name("dialog")
    private class Dialogs(val n: DialogFragmentNavigator) : Navigator<DialogFragmentNavigator.Destination>() {
        override fun createDestination() = DialogFragmentNavigator.Destination(n)
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) =
            entries.forEach { state.push(it) }
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val controller = NavHostController(activity).apply {
        val fm = activity.supportFragmentManager
        navigatorProvider.addNavigator(Fragments(FragmentNavigator(activity, fm, View.generateViewId())))
        navigatorProvider.addNavigator(Dialogs(DialogFragmentNavigator(activity, fm)))
        setGraph(R.navigation.nav_graph)
    }
    class Host : Fragment() {
        override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?) = FrameLayout(i.context)
    }

    private val host = Host().also { fragment ->
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun route(handler: LinkHandler, link: String): LinkResult {
        Navigation.setViewNavController(host.requireView(), controller)
        val chain = HandlerChain().apply { addHandler(handler) }
        return chain.proceed(LinkRequest(activity, host, null, Uri.parse(link), "push"))
    }

    private fun className() = when (val d = controller.currentDestination) {
        is FragmentNavigator.Destination -> d.className
        is DialogFragmentNavigator.Destination -> d.className
        else -> d.toString()
    }

    @Test
    fun linksOpenTheirScreens() {
        assertEquals(R.id.main, controller.currentDestination?.id)

        assertEquals(LinkResult.Success, route(TopicSquareLinkHandler(), "gpark://gpark.fun/?action=topicSquare"))
        assertEquals("com.talrotix.gpark.ui.post.topic.square.TopicSquareFragment", className())

        route(MomentsLinkHandler(), "gpark://gpark.fun/?action=moments&categoryId=7")
        assertEquals(R.id.plotList, controller.currentDestination?.id)
        assertEquals(7, controller.currentBackStackEntry?.arguments?.getInt("categoryId"))

        route(ContentLinkHandler(), "gpark://gpark.fun/?action=friendRequest")
        assertEquals("com.talrotix.gpark.ui.im.friendrequest.FriendRequestListFragment", className())

        route(GroupNotificationLinkHandler(), "gpark://gpark.fun/?action=groupNotification")
        assertEquals(R.id.MESSAGE_CENTER, controller.currentDestination?.id)

        route(FeedbackLinkHandler(), "gpark://gpark.fun/?action=feedback&source=push&feedbackGameId=g1&needBackGame=true")
        assertEquals(R.id.feedback, controller.currentDestination?.id)
        val args = controller.currentBackStackEntry?.arguments?.getParcelable<FeedbackFragmentArgs>(Mavericks.KEY_ARG)
        assertEquals(FeedbackFragmentArgs("g1", "push", null, false, true, null), args)
    }

    @Test
    fun gameTabAndNamedLinksOpenTheirScreens() {
        assertEquals(LinkResult.Success, route(GameDetailWithResIdLinkHandler(), "gpark://gpark.fun/?action=gameDetail&gameId=42&categoryId=3"))
        val game = controller.currentBackStackEntry?.arguments?.getParcelable<PgcGameDetailFragmentArgs>(Mavericks.KEY_ARG)
        assertEquals("42" to 3, game?.gId to game?.resIdBean?.getSourceType())

        route(GameDetailLinkHandler(), "gpark://gpark.fun/?action=gameCommentList&gameId=43")
        assertEquals(true, controller.currentBackStackEntry?.arguments?.getParcelable<PgcGameDetailFragmentArgs>(Mavericks.KEY_ARG)?.isComment)

        val download = Bundle().apply {
            putString("from_game_id", "g0")
            putBoolean("game_auto_download", true)
            putBundle("extra_bundle", GameDetailFragmentArgs(ResIdBean(), false, false, "77", "p.kg").toBundle())
        }
        route(GameDownloadLinkHandler(), "gpark://gpark.fun/?action=jump_game_detail_from_game&data=" + Uri.encode(BundleConverter.encodeBundle(download)))
        val fromGame = controller.currentBackStackEntry?.arguments?.getParcelable<PgcGameDetailFragmentArgs>(Mavericks.KEY_ARG)
        assertEquals(listOf("77", "p.kg", "g0", true), listOf(fromGame?.gId, fromGame?.packageName, fromGame?.fromGameId, fromGame?.autoDownloadGame))

        route(UgcDesignDetailLinkHandler(), "gpark://gpark.fun/?action=ugcDesignDetail&itemId=d7&gameId=9008")
        assertEquals("com.talrotix.gpark.ui.outfit.UgcDesignDetailFragment", className())

        route(BasicNavigateLinkHandler(), "gpark://gpark.fun/?action=navigate&dest=topicSquare")
        assertEquals(R.id.topicSquare, controller.currentDestination?.id)

        val tabs = mutableListOf<Int>()
        val selector = object : TabSelector {
            override fun setSelectedItem(itemId: Int, pendingConsumeData: TabPendingConsumeData?) = tabs.add(itemId)
        }
        val data = Uri.encode(BundleConverter.encodeBundle(Bundle().apply { putInt("tab_id", 2) }))
        HandlerChain().apply { addHandler(TabLinkHandler()) }
            .proceed(LinkRequest(activity, host, selector, Uri.parse("gpark://gpark.fun/?action=tab&data=$data"), null))
        HandlerChain().apply { addHandler(TabAnyLinkHandler()) }
            .proceed(LinkRequest(activity, host, selector, Uri.parse("gpark://gpark.fun/?action=tabAny&tab_id=5"), null))
        assertEquals(listOf(2, 5), tabs)
    }

    @Test
    fun reviewOpensByItsLinkPattern() {
        Navigation.setViewNavController(host.requireView(), controller)
        ReviewNavigator.navigateToReview(host, "g 1", "r1")
        assertEquals(R.id.developerReviewGame, controller.currentDestination?.id)
        assertEquals("g 1", controller.currentBackStackEntry?.arguments?.getString("gameId"))
        assertEquals("r1", controller.currentBackStackEntry?.arguments?.getString("reviewId"))
    }

    @Test
    fun settingsOpenWithTheirArguments() {
        Navigation.setViewNavController(host.requireView(), controller)
        MainNavigator.openSettings(host)
        assertEquals("app.mine.SettingFragment", className())
        assertEquals(true, controller.currentBackStackEntry?.arguments?.containsKey("source"))
    }

    @Test
    @Config(application = GparkApplication::class)
    fun mainActivityRoutesTheLinkItIsStartedWith() {
        val link = Uri.parse("gpark://gpark.fun/?action=login&sourceFrom=push&from_game_id=g7")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.navHostFragment.navController
        assertEquals(R.id.LOGIN, nav.currentDestination?.id)
        assertEquals("push" to "g7", nav.currentBackStackEntry?.arguments?.let { it.getString("source") to it.getString("gid") })
        assertTrue(main.navHostFragment.childFragmentManager.primaryNavigationFragment is LoginFragment)
    }

    @Test
    fun feedbackLinkWithoutSourceFails() {
        val result = route(FeedbackLinkHandler(), "gpark://gpark.fun/?action=feedback")
        assertEquals(LinkResult.Failed("source is null"), result)
        assertEquals(R.id.main, controller.currentDestination?.id)
    }
}
