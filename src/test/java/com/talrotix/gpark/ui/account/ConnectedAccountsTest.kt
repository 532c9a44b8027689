package com.talrotix.gpark.ui.account

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.api.GparkApi
import app.resources.ResourceIds
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.main.MainActivity
import dispatch.LoginDispatcher
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Connected accounts, opened by the navigate link: a tap on Facebook's row and the platform's
 * sign-in answer bind the account on the backend and the row shows it bound; a second tap unbinds it.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedAccountsTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) } }

    @Test
    fun facebookIsBoundAndUnbound() {
        awaitStartTasks()
        StartApp.launch()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("ca" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val data = Uri.encode(BundleConverter.encodeBundle(Bundle().apply { putString("source", "test"); putString("gameId", "") }))
        val link = Uri.parse("gpark://gpark.fun/?action=navigate&dest=connectedAccounts&data=$data")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        val host = main.navHostFragment.childFragmentManager
        idleUntil { host.primaryNavigationFragment is ConnectedAccountsFragment }
        val page = host.primaryNavigationFragment as ConnectedAccountsFragment
        val bound = page.getString(ResourceIds.STRING_BOUND)
        val unbound = page.getString(ResourceIds.STRING_UNBOUND)
        assertEquals(unbound, page.binding.secondaryText.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.secondaryText.performClick()
        LoginDispatcher.callbacks.forEachCallbackOnMainThread {
            it.succeed(OAuthResponse(LoginWay.Facebook, "fb-token", "fb" + System.nanoTime()))
        }
        idleUntil { page.binding.secondaryText.text.toString() == bound }
        assertEquals(bound, page.binding.secondaryText.text.toString())
        assertEquals(true, runBlocking { koin.get<GparkApi>().fetchCurrentUser() }.data?.bindFacebook)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.secondaryText.performClick()
        idleUntil { page.binding.secondaryText.text.toString() == unbound }
        assertEquals(unbound, page.binding.secondaryText.text.toString())
    }
}
