package com.talrotix.gpark.ui.account.setting

import android.os.Looper
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.cache.local.AppDataStore
import app.lifecycle2.getPrimaryChildFragmentManager
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.ui.share.GlobalShareArgs
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import permission.PermissionType
import java.io.File
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.mine.MineActionAdapter
import app.mine.SettingFragment
import app.navigation.MainNavigator
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.ItemPrivacySettingBinding
import com.talrotix.gpark.ui.account.setting.privacysetting.PrivacySettingFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.drawWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the settings page, the privacy page lets others try on my outfits; leaving the page saves that on the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacySettingTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    /** Signs a new user up and opens the privacy page from the settings page. */
    private fun openPrivacy(): Triple<FragmentActivity, NavHostFragment, PrivacySettingFragment> {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking {
            account.register("priv" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.refreshUserInfo()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, account.userInfo.value?.ootdPrivateSwitch)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSettings(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val adapter = settings.binding.recyclerView.adapter as MineActionAdapter
        idleUntil { adapter.itemCount > 0 }
        val row = adapter.snapshot().indexOfFirst { it?.displayNameResId == ResourceIds.SETTINGS }
        settings.binding.recyclerView.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val privacy = host.childFragmentManager.primaryNavigationFragment as PrivacySettingFragment
        idleUntil { (privacy.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        println(drawWindow(activity, "privacy_setting"))
        return Triple(activity, host, privacy)
    }

    @Test
    fun tryOnSwitchIsSavedOnLeaving() {
        val (_, host, privacy) = openPrivacy()
        val account = GlobalContext.get().get<AccountStore>()
        val list = privacy.binding.recyclerView
        fun on() = list.findViewHolderForAdapterPosition(0)?.itemView?.let { ItemPrivacySettingBinding.bind(it).switchCompat.isChecked }
        val before = on()!!
        ItemPrivacySettingBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).divider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { on() == !before } // the page's state (what leaving saves) is set off the main thread
        host.navController.popBackStack()
        idleUntil { account.userInfo.value?.ootdPrivateSwitch == true }
        assertEquals(true, account.userInfo.value?.ootdPrivateSwitch)
    }

    /**
     * The share scenes' remote setting holds the screenshot (it lists every scene unless the backend
     * says otherwise): its switch shows; turned on (images may be read), the screenshot monitor
     * offers a new screenshot in the media store in the share sheet, and leaving saves the choice.
     */
    @Test
    fun screenshotSwitchOffersANewScreenshotForSharing() {
        val (activity, host, privacy) = openPrivacy()
        val app = activity.application
        shadowOf(app).grantPermissions(*PermissionType.LOCAL_IMAGE.permissions)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val list = privacy.binding.recyclerView
        val title = app.getString(ResourceIds.SHARE_SCREENSHOT_TITLE)
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ItemPrivacySettingBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView).takeIf { it.descriptionText.text == title }
        }
        row.divider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { shadowOf(app.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isNotEmpty() }

        val shot = File(app.cacheDir, "Screenshots/Screenshot_${System.nanoTime()}.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DATA, shot.path)
            put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.WIDTH, 10)
            put(MediaStore.Images.ImageColumns.HEIGHT, 10)
        })
        val fm = activity.getPrimaryChildFragmentManager()
        idleUntil { fm.findFragmentByTag("GlobalShareDialog") != null }
        val args = fm.findFragmentByTag("GlobalShareDialog")!!.requireArguments().getParcelable<GlobalShareArgs>(Mavericks.KEY_ARG)!!
        assertEquals("screenshot", args.scene)
        assertTrue(args.raw, args.raw.contains(shot.name))

        host.navController.popBackStack()
        val store = GlobalContext.get().get<AppDataStore>().metaAppHelper
        idleUntil { store.enableScreenshotShare }
        assertTrue(store.enableScreenshotShare)
    }

    /** The media store: keeps the images put in, tells observers, answers with the newest. */
    class MediaStoreStandIn : ContentProvider() {
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += values!!
            context!!.contentResolver.notifyChange(uri, null)
            return Uri.withAppendedPath(uri, rows.size.toString())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection!!).apply { rows.lastOrNull()?.let { row -> addRow(projection.map { row.get(it) }) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
