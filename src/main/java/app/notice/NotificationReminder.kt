/*
 * Decides when to prompt the user to turn on system notifications, and records when each kind of
 * prompt was shown. There are three prompt kinds: app-level, IM and post-interaction. Each keeps a
 * JSON record in AppDataStore, which is resolved through Koin. The should* checks parse that
 * record, falling back to a default on null, blank or unparsable JSON. They return true only when
 * a remote toggle allows the prompt, notifications are off and enough time has passed.
 * showConfirmDialog picks a dialog whose positive button leads to requestPermission, which either
 * asks for POST_NOTIFICATION or opens notification settings, depending on the Android version.
 */
package app.notice

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.cache.local.AppDataStore
import app.logging.Logger2
import permission.PermissionType
import app.resources.AvatarOptions
import app.util2.DateUtils
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.account.AppNotificationRecord
import com.talrotix.gpark.data.model.account.IMNotificationRecord
import com.talrotix.gpark.data.model.account.PostNotificationRecord
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.permission.PermissionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

object NotificationReminder {

    // 最近一次检查时系统通知是否已开启
    var notificationsEnabled = false

    var enabled = true

    /**
     * Overwrites the stored app record with today's value, version 141 and a count. The count is
     * frequency unless frequency is null, so only an explicit null stores record.count + 1; with
     * the default 0 the stored count is 0.
     */
    fun saveAppNotificationRecord(
        record: AppNotificationRecord,
        frequency: Int? = 0
    ) {
        // 141 为当前版本号
        val newRecord =
            AppNotificationRecord(DateUtils.getTodayMillis(), 141, frequency ?: record.count + 1)

        // GlobalContext.get() throws if Koin has not been started, so this needs Koin running
        // before any call.
        val appDataStore = GlobalContext.get().get<AppDataStore>()
        appDataStore.metaAppHelper.appShowNotificationRecord = GsonUtil.toJsonSafe(newRecord)
    }

    fun saveImNotificationRecord() {
        val appDataStore = GlobalContext.get().get<AppDataStore>()
        appDataStore.idStoreGroup.setImShowNotificationRecord(GsonUtil.toJsonSafe(IMNotificationRecord(DateUtils.getTodayMillis())))
    }

    /**
     * Only one of the two timestamps is replaced and the other is copied from the stored record.
     * For example, isReceived true sets lastReceiveTime to today and keeps the old lastSendTime.
     */
    fun savePostNotificationRecord(isReceived: Boolean) {
        val koinApp = GlobalContext.get()
        val appDataStore = koinApp.get<AppDataStore>()
        val json = appDataStore.idStoreGroup.getPostShowNotificationRecord()
        var oldRecord: PostNotificationRecord? = null

        // A missing, blank or unparsable record leaves oldRecord null, and the default below then
        // stands in, so the copy never dereferences null.
        if (json != null) {
            try {
                if (!json.isBlank()) {
                    oldRecord = GsonUtil.getGson().fromJson(json, PostNotificationRecord::class.java)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        if (oldRecord == null) {
            oldRecord = PostNotificationRecord()
        }

        val newRecord: PostNotificationRecord = if (isReceived) {
            PostNotificationRecord(DateUtils.getTodayMillis(), oldRecord.lastSendTime)
        } else {
            PostNotificationRecord(oldRecord.lastReceiveTime, DateUtils.getTodayMillis())
        }
        appDataStore.idStoreGroup.setPostShowNotificationRecord(GsonUtil.toJsonSafe(newRecord))
    }

    fun shouldShowSystemNotice(context: Context): Boolean {
        // The field is refreshed before the toggle check, so it holds the latest status even when
        // the method returns false early.
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        if (!PandoraToggle.isSystemNotification) return false

        if (notificationsEnabled) {
            return false
        }

        // The check only reads storage once notifications are off; both save paths below also
        // write the record before returning true.
        val appDataStore = GlobalContext.get().get<AppDataStore>()

        val json = appDataStore.metaAppHelper.appShowNotificationRecord
        var oldRecord: AppNotificationRecord? = null

        if (json != null) {
            try {
                if (!json.isBlank()) {
                    oldRecord = GsonUtil.getGson().fromJson(json, AppNotificationRecord::class.java)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        if (oldRecord == null) {
            oldRecord = AppNotificationRecord()
        }

        Logger2.debug("checkAppNotification" + GsonUtil.toJsonSafe(oldRecord) + " + " + DateUtils.getTodayMillis() + "+")

        // 141 为当前版本号
        if (141 > oldRecord.lastVersion) {
            // An older stored version is saved with frequency 2, so the stored count becomes 2.
            // The daily branch below (count < 2) then stays false until the version number rises
            // again, making the post-upgrade prompt the last one.
            saveAppNotificationRecord(oldRecord, 2)
            return true
        }
        // Needs a today value later than the stored lastTime, so this branch fires at most once
        // per today value. The saved record takes today as lastTime, which blocks a second true
        // until the value advances.
        if (DateUtils.getTodayMillis() > oldRecord.lastTime && oldRecord.count < 2) {
            saveAppNotificationRecord(oldRecord)
            return true
        }

        return false
    }

    /**
     * Re-reads and parses the store on every access, with no caching, and never yields null
     * because of the default fallback.
     */
    val appNotificationRecord: AppNotificationRecord
        get() {
            val appDataStore = GlobalContext.get().get<AppDataStore>()
            val json = appDataStore.metaAppHelper.appShowNotificationRecord

            var oldRecord: AppNotificationRecord? = null

            if (json != null) {
                try {
                    if (!json.isBlank()) {
                        oldRecord = GsonUtil.getGson().fromJson(json, AppNotificationRecord::class.java)
                    }
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
            if (oldRecord == null) oldRecord = AppNotificationRecord()

            return oldRecord
        }

    /**
     * Unlike shouldShowSystemNotice, this check never writes. Only saveImNotificationRecord
     * restarts the seven-day window, so without that call every check after the window stays true.
     */
    fun shouldShowPrilaTec(context: Context): Boolean {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        val chatPushNotification = PandoraToggle.isChatPushNotification

        if (!chatPushNotification) return false

        if (notificationsEnabled) {
            return false
        }

        val appDataStore = GlobalContext.get().get<AppDataStore>()

        val json = appDataStore.idStoreGroup.getImShowNotificationRecord()
        var oldRecord: IMNotificationRecord? = null

        if (json != null) {
            try {
                if (!json.isBlank()) {
                    oldRecord = GsonUtil.getGson().fromJson(json, IMNotificationRecord::class.java)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        // With no stored record lastTime is 0, so any today value more than seven days in
        // milliseconds gives true.
        if (oldRecord == null) oldRecord = IMNotificationRecord(0L)

        if ((DateUtils.getTodayMillis() - oldRecord.lastTime) > TimeUnit.DAYS.toMillis(7)) {
            return true
        }

        return false
    }

    /**
     * 判断是否需要显示通知权限提示
     * @param isReceived true表示收到的互动，false表示发出的互动
     * @return 是否需要显示通知权限提示
     */
    fun shouldShowPostNotice(context: Context, isReceived: Boolean): Boolean {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val postInteractPushNotificationFrequency = PandoraToggle.postInteractPushNotificationFrequency
        // A toggle value of -1 turns these prompts off; no other value of the frequency is read
        // here.
        if (postInteractPushNotificationFrequency == -1) return false

        if (notificationsEnabled) {
            return false
        }

        val appDataStore = GlobalContext.get().get<AppDataStore>()

        val json = appDataStore.idStoreGroup.getPostShowNotificationRecord()
        var oldRecord: PostNotificationRecord? = null
        if (json != null) {
            try {
                if (!json.isBlank()) {
                    oldRecord = GsonUtil.getGson().fromJson(json, PostNotificationRecord::class.java)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        // Unlike the save method, this check writes nothing, so savePostNotificationRecord must
        // run for the matching direction to restart its seven-day window.
        if (oldRecord == null) oldRecord = PostNotificationRecord()

        Logger2.debug("checkAppNotification" + GsonUtil.toJsonSafe(oldRecord) + " +" + DateUtils.getTodayMillis())

        // With a default record both times are 0, so the first check for either direction returns
        // true once today's value exceeds seven days in milliseconds.
        return if (isReceived) {
            (DateUtils.getTodayMillis() - oldRecord.lastReceiveTime) > TimeUnit.DAYS.toMillis(7)
        } else {
            (DateUtils.getTodayMillis() - oldRecord.lastSendTime) > TimeUnit.DAYS.toMillis(7)
        }
    }

    /**
     * Android 13+ 申请通知权限；低版本在通知未开启时跳转设置页
     */
    fun requestPermission(activity: FragmentActivity, onPermissionResult: (Boolean) -> Unit) {
        // TIRAMISU is API 33, the first level where POST_NOTIFICATION is a runtime permission;
        // below it the app can only send the user to settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequest.newBuilder(activity)
                .addPermissions(PermissionType.POST_NOTIFICATION)
                .withAllGranted {
                    // This path reports only true, and only after re-checking the notification
                    // manager; withResultCallback below passes the request outcome as given.
                    onPermissionGranted(activity, onPermissionResult)
                }
                .withResultCallback {
                    onPermissionResult(it)
                }
                .request()
        } else {
            // launchWhenResumed suspends the block until the activity is resumed. If notifications
            // are already on, no callback is invoked on this path.
            activity.lifecycleScope.launchWhenResumed {
                // The enabled check runs on the IO dispatcher, away from the lifecycle scope's own
                // thread.
                val notificationsEnabled = withContext(Dispatchers.IO) {
                    NotificationManagerCompat.from(activity.application).areNotificationsEnabled()
                }
                if (!notificationsEnabled) {
                    PermissionRequest.openNotificationSettings(activity)
                    // True is reported right after settings are opened, before the user has
                    // changed anything there.
                    onPermissionResult(true)
                }
            }
        }
    }

    /**
     * When the manager still reports notifications off, the callback is not invoked at all.
     */
    private fun onPermissionGranted(activity: FragmentActivity, onPermissionResult: (Boolean) -> Unit) {
        if (NotificationManagerCompat.from(activity.application).areNotificationsEnabled()) {
            onPermissionResult(true)
        }
    }

    fun showConfirmDialog(
        fragment: Fragment,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        gravity: Int? = null,
        onDismissCallBack: ((Boolean) -> Unit)?,
        onPositive: ((Boolean) -> Unit)?,
    ) {
        // A null gravity or any value other than 1 picks ConfirmDialog with the notification
        // image; only 1 picks NotificationPermissionDialog.
        if (gravity != 1) {
            ConfirmDialog.ConfirmDialogBuilder(fragment)
                .title(title)
                .image(AvatarOptions.NOTIFICATION_IMAGE)
                .message(message)
                .negativeText(negativeText)
                .positiveText(positiveText)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .onPositive {
                    // requireActivity throws if the fragment is no longer attached when the button
                    // is pressed.
                    requestPermission(fragment.requireActivity()) {
                        onPermissionResult(onPositive, it)
                    }
                }
                .onNegative {
                    onDialogCancel()
                }
                .onItem {
                    onDialogItemClick(onDismissCallBack, it)
                }
                .show()
        } else {
            NotificationPermissionDialog.Builder(fragment)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .onPositive {
                    requestPermission(fragment.requireActivity()) {
                        onPermissionResult(onPositive, it)
                    }
                }
                .onNegative {
                    // The two dialog branches differ here only in which empty handler runs on the
                    // negative button.
                    onPermissionCancel()
                }
                .onItem {
                    onDialogItemClick(onDismissCallBack, it)
                }
                .show()
        }
    }

    /**
     * A null onPositive makes the permission result go nowhere.
     */
    private fun onPermissionResult(onPositive: ((Boolean) -> Unit)?, it: Boolean) {
        onPositive?.invoke(it)
    }

    private fun onPermissionCancel() {}

    /**
     * The item index is ignored; any item click reports true to onDismissCallBack.
     */
    private fun onDialogItemClick(onDismissCallBack: ((Boolean) -> Unit)?, it: Int) {
        onDismissCallBack?.invoke(true)
    }

    private fun onDialogCancel() {}
}
