/*
 * Builds and holds the state of a developer settings screen: a fixed list of environment
 * selectors, debug toggles, navigation entries and actions, together with the current environment
 * type and a password lock state. All of it lives in one MutableStateFlow. Each change (switching
 * environment, flipping a toggle, picking an option, entering a password) replaces that state with
 * a copy. The public flows are derived from this state. Item callbacks carry side effects such as
 * persisting values, reconfiguring logging or writing debug flags. Log export is a separate file
 * operation that reports its result with a toast.
 */
package ui.developer.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.cache.local.AppDataStore
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.storage2.StoragePaths
import app.util2.DateUtils
import app.util2.FileUtils
import app.viewutil.ToastUtil
import app.util2.ToolNavigator
import storage2.MetaGameHelper
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.ActionItem
import com.talrotix.gpark.data.model.BooleanSelectConfigItem
import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.DeveloperItem
import com.talrotix.gpark.data.model.GroupItem
import com.talrotix.gpark.data.model.JumpItem
import com.talrotix.gpark.data.model.MetaAdItem
import com.talrotix.gpark.data.model.SelectEnvItem
import com.talrotix.gpark.data.model.SingleSelectConfigItem
import com.talrotix.gpark.data.model.SpaceItem
import com.tencent.mmkv.MMKV
import app.crashreport.DebugConfig
import app.di.ServiceLocator
import noticeconvert.DispatcherProvider
import env.EnvChangeNotifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.logging.Logger2
import pandora.PandoraSettings
import java.io.File
import java.util.Date

class DeveloperEnvViewModel(
    private val settingsHolder: AppDataStore,
    private val database: AppDatabase,
    private val config: DispatcherProvider
) : ViewModel() {

    companion object

    /**
     * Single source of truth: the environment type, the item list and the password Triple. Every
     * mutation replaces the whole value through copy, so each collector receives a new snapshot.
     */
    private val envType: MutableStateFlow<DeveloperEnvViewModelState>

    /**
     * Thanks to distinctUntilChanged, this emits only when the environment type itself changes,
     * not when items or the password state change.
     */
    val devEnvType: Flow<DevEnvType>

    /**
     * There is no distinct filter, so this re-emits on every state write, including password and
     * toggle updates.
     */
    val developers: Flow<List<DeveloperItem>>

    /**
     * Reads the first element of the password Triple. It is true at startup when a password is
     * required, and false once the password check succeeds.
     */
    val isEnvLocked: Boolean
        get() = envType.value.passwordResult.first

    init {
        // The context is resolved lazily from the service locator's root scope and is used only
        // for string lookups while the list is built.
        val context by lazy {
            ServiceLocator.get().scopeRegistry.rootScope.get<Context>(
                Context::class, null, null)
        }
        // Read once and passed to every SelectEnvItem as well as the initial state, so all
        // selectors start on the same environment.
        val defaultEnvType = settingsHolder.getDelayedExitHelper().curDevEnvType
        val list = mutableListOf<DeveloperItem>()
        list.add(SpaceItem.GraySpace)
        list.add(GroupItem(context.getString(ResourceIds.envGroupTitle)))
        list.add(SpaceItem.DIVIDER)

        //global
        list.add(
            SelectEnvItem.GlobalEnv(
                defaultEnvType,
                "KEY_CUR_DEV_ENV_TYPE",
                settingsHolder.getDelayedExitHelper().mmkv
            )
        )
        list.add(SpaceItem.DIVIDER)
        list.add(SpaceItem.DIVIDER)

        //app url
        val appInfoStore: MMKV = settingsHolder.getGameListStore().store
        val urlEnvType: MutableList<DevEnvType> = mutableListOf()
        // Entries of ENV_SCOPE for which create returns null are skipped, so the URL map holds
        // only recognised types.
        for (envType in BuildConfig.ENV_SCOPE) {
            DevEnvType.create(envType)?.let {
                urlEnvType.add(it)
            }
        }
        val envUrl = mutableMapOf<DevEnvType, String>()
        for (type in urlEnvType) {
            // Each type's base URL joins two buildUrl results, for the prefix and the domain name,
            // and appends a trailing slash.
            envUrl[type] =
                "${MetaGameHelper.buildUrl(BuildConfig.DOMAIN_URL_PREFIX, type.value)}" +
                        "${MetaGameHelper.buildUrl(BuildConfig.DOMAIN_NAME, type.value)}/"
        }
        list.add(
            SelectEnvItem.BaseUrlEnv(
                defaultEnvType,
                "BASE_URL",
                appInfoStore,
                envUrl
            )
        )
        list.add(SpaceItem.DIVIDER)

        //mw_hotfix
        list.add(
            SelectEnvItem.MWHotfixUrlEnv(
                defaultEnvType,
                "key_core_hot_fix_url",
                settingsHolder.getUserHelper().mmkv
            )
        )
        list.add(SpaceItem.DIVIDER)

        //room url
        list.add(
            SelectEnvItem.MWRoomUrlEnv(
                defaultEnvType,
                "key_verse_room_url",
                settingsHolder.getUserHelper().mmkv
            )
        )
        list.add(SpaceItem.DIVIDER)

        //mw engine
        list.add(
            SelectEnvItem.MWEngineEnv(
                defaultEnvType,
                "key_mw_engine_env",
                settingsHolder.getUserHelper().mmkv
            )
        )
        list.add(SpaceItem.DIVIDER)

        //pandora_env
        list.add(
            SelectEnvItem.PandoraEnv(
                defaultEnvType,
                "PD_ENV_TYPE",
                settingsHolder.getGameListStore().store
            )
        )
        list.add(SpaceItem.DIVIDER)
        list.add(SpaceItem.GraySpace)
        list.add(SpaceItem.DIVIDER)

        //log开关
        list.add(
            BooleanSelectConfigItem(
                context.getString(ResourceIds.logDebugTitle),
                BuildConfig.LOG_DEBUG,
                onChanged = {
                    onLogDebugChanged(it)
                }
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            BooleanSelectConfigItem(
                context.getString(ResourceIds.debugTokenTitle),
                settingsHolder.getDelayedExitHelper().isOpenShoeEventToggle(),
                2,
                onChanged = {
                    onPrefChanged(it)
                }
            )
        )
        list.add(SpaceItem.DIVIDER)

        // Shown as on if either the build flag or Pandora developer mode is set, but the toggle
        // can only be changed when developer mode is enabled.
        list.add(
            BooleanSelectConfigItem(
                context.getString(ResourceIds.crashShowTitle),
                BuildConfig.CRASH_SHOW || PandoraSettings.isDeveloperEnabled(),
                enable = PandoraSettings.isDeveloperEnabled(),
                onChanged = {
                    onCrashShowChanged(it)
                }
            )
        )
        list.add(SpaceItem.GraySpace)

        list.add(
            JumpItem(
                "BuildConfig",
                navId = R.id.buildConfigPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                context.getString(ResourceIds.shareDebugTitle),
                navId = R.id.shareDebugPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        //demo
        list.add(
            JumpItem(
                "Demo",
                navId = R.id.demoPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        //meta verse
        list.add(
            JumpItem(
                "MetaVerse",
                navId = R.id.metaVersePage
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                context.getString(ResourceIds.minimalTeamTitle),
                navId = R.id.minimalTeamPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                context.getString(ResourceIds.serverDebugTitle),
                navId = R.id.serverDebugPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        //Ad Debug
        list.add(
            MetaAdItem(
                "Applovin Debugger",
                type = -1
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                "test share",
                navId = R.id.testSharePage
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                context.getString(ResourceIds.accessibilityTitle),
                navId = R.id.accessibilityPage
            )
        )
        list.add(SpaceItem.DIVIDER)


        // Passes navId -1 and supplies a clickAction that receives a Fragment, which is then used
        // to launch a tool.
        list.add(
            JumpItem(
                context.getString(ResourceIds.primaryToolTitle),
                navId = -1,
                clickAction = {
                    openPrimaryTool(it)
                }
            )
        )
        list.add(SpaceItem.DIVIDER)


        list.add(
            JumpItem(
                context.getString(ResourceIds.secondaryToolTitle),
                navId = -1,
                clickAction = {
                    openSecondaryTool(it)
                }
            )
        )
        list.add(SpaceItem.DIVIDER)

        //old dev page
        list.add(
            JumpItem(
                "legacy dev page",
                navId = R.id.legacyDevPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            JumpItem(
                context.getString(ResourceIds.reportLogsTitle),
                navId = R.id.reportLogsPage
            )
        )
        list.add(SpaceItem.DIVIDER)

        //leak canary
        list.add(
            BooleanSelectConfigItem(
                context.getString(ResourceIds.leakCanaryTitle),
                false,
                enable = true,
                onChanged = {
                    onLeakCanaryChanged(it)
                }
            )
        )
        list.add(SpaceItem.DIVIDER)

        list.add(
            ActionItem(
                context.getString(ResourceIds.exportLogsTitle),
                actionId = 1
            )
        )

        list.add(SpaceItem.GraySpace)


        // The Triple is (locked, unlocked, message). When a password is required it starts locked
        // with a hint, otherwise it starts unlocked with an empty message.
        val passwordResult = if (settingsHolder.getDelayedExitHelper().isNeedPassWordOpenDeveloper) {
            Triple(true, false, context.getString(ResourceIds.passwordHint))
        } else {
            Triple(false, true, "")
        }
        // Assigned only after the list is complete. devEnvType and developers are mapped from it,
        // so they must be initialised after this line.
        envType =
            MutableStateFlow(DeveloperEnvViewModelState(defaultEnvType, list, passwordResult))
        devEnvType = envType.map {
            it.envType
        }.distinctUntilChanged()
        developers = envType.map {
            it.items
        }
    }


    fun switchEnv(devEnvType: DevEnvType, toZg: Boolean = false) {
        // Selecting the current type is a no-op, so item callbacks and the environment
        // notification never run twice for the same type.
        if (envType.value.envType == devEnvType) {
            return
        }
        val items = mutableListOf<DeveloperItem>()
        for (item in envType.value.items) {
            // Only SelectEnvItem entries are rebuilt. Each gets onEnvTypeChanged before it is
            // copied with the new type, and every other item is reused unchanged.
            val developerItem: DeveloperItem = when (item) {
                is SelectEnvItem -> {
                    item.onEnvTypeChanged(devEnvType)
                    item.copy(
                        curEnvType = devEnvType
                    )
                }

                else -> {
                    item
                }
            }
            items.add(developerItem)
        }
        // A single assignment updates the type and the items together, so collectors never see one
        // without the other.
        envType.value = envType.value.copy(
            envType = devEnvType, items = items
        )
        // The notifier receives the environment selectors only when toZg is true. With the default
        // false, only local state changes.
        if (toZg) {
            val selectEnvItem = items.filterIsInstance<SelectEnvItem>()
            EnvChangeNotifier.notifyEnvChanged(devEnvType, selectEnvItem)
        }
    }

    /**
     * Raw password input. updatePassword never writes null or empty text, so the last non-empty
     * value stays here.
     */
    private val password = MutableStateFlow("")

    /**
     * Waits 200 ms after the last input and ignores anything shorter than six characters. For
     * example, a five-character entry produces no check at all. The check and its state writes run
     * inside flatMapLatest, so they happen only while this flow is collected. Each accepted input
     * then switches to the state's password Triple.
     */
    val passwordResult = password.debounce(200).filter {
        it.length >= 6
    }.flatMapLatest {
        // the fixed developer password unlocks the page
        if (it == "869233") {
            // The flag is persisted, so the next visit skips the password. The state then becomes
            // unlocked with no message.
            settingsHolder.getDelayedExitHelper().isNeedPassWordOpenDeveloper = false
            envType.value = envType.value.copy(passwordResult = Triple(false, true, ""))
        } else {
            // A wrong entry keeps the page locked and replaces the hint with an error message.
            envType.value = envType.value.copy(passwordResult = Triple(true, false, "error!!"))
        }
        envType.map {
            it.passwordResult
        }
    }

    fun updatePassword(password: String?) {
        if (password.isNullOrEmpty()) {
            return
        }
        this.password.value = password
    }

    fun exportLogs(context: Context) {
        // Export goes ahead only if the leak directory lists at least one file. A null listing,
        // such as for a missing directory, counts as empty.
        val filePath = StoragePaths.leakDetectDir
        val listFiles = filePath.listFiles()
        val success = listFiles.isNullOrEmpty().not()
        if (success) {
            // The destination is a subfolder of gParkLeakDir named by the current time in the
            // file-time format. It is created if absent.
            val newFolder = File(
                StoragePaths.gParkLeakDir,
                DateUtils.getFileTimeFormat().format(Date())
            )
            if (!newFolder.exists()) {
                newFolder.mkdirs()
            }
            // Copying must come before deleting, otherwise the files would be lost before they
            // reach the new folder.
            FileUtils.copyFile(filePath, newFolder)
            FileUtils.deleteFile(filePath)
            ToastUtil.showText(context.getString(ResourceIds.exportLogsSuccess, newFolder.absolutePath))
        } else {
            ToastUtil.showTextRes(ResourceIds.exportLogsEmpty)

        }
    }


    fun updateBooleanItem(item: BooleanSelectConfigItem, value: Boolean) {
        // The item is found by equality with indexOf. If there is no match, the callback does not
        // fire and the list keeps its contents, though the state is still replaced with an equal
        // copy.
        envType.update { envType ->
            val items = envType.items.toMutableList()
            val indexOf = items.indexOf(item)
            if (indexOf >= 0) {
                // The side effect runs before the list is updated, and the replacement copy
                // carries the new isTrue value.
                item.onChanged(value)
                items[indexOf] = item.copy(
                    isTrue = value
                )
            }
            envType.copy(items = items)
        }
    }

    fun updateSingleItem(item: SingleSelectConfigItem, select: String?) {
        // A null or empty selection is ignored entirely, so neither the state nor the callback is
        // touched.
        if (select.isNullOrEmpty()) {
            return
        }
        envType.update { envType ->
            val items = envType.items.toMutableList()
            val indexOf = items.indexOf(item)
            if (indexOf >= 0) {
                // The copy already holds the new selection, and its own onChanged is invoked with
                // that selection. apply returns the copy for storage.
                val newItem = item.copy(curSelectTxt = select).apply {
                    onChanged(select)
                }
                items[indexOf] = newItem
            }
            envType.copy(items = items)
        }
    }

    private fun onLogDebugChanged(status: Boolean) {
        DebugConfig.setFieldValue("LOG_DEBUG", status)
        val debugLogger = Logger2.Companion
        // All loggers are cleared before a debug logger is added when enabled. Repeated enables
        // therefore leave one debug logger, and disabling leaves none.
        debugLogger.clearLoggers()
        if (status) {
            debugLogger.addLogger(Logger2.DebugLogger())
        }
    }

    private fun onPrefChanged(status: Boolean) {
        // Persists the toggle through the delayed-exit helper, the same store its initial value
        // was read from.
        settingsHolder.getDelayedExitHelper().saveOpenShoeEventToggle(status)
    }

    private fun onCrashShowChanged(status: Boolean) {
        // Writes the CRASH_SHOW flag by field name through DebugConfig. The item's displayed value
        // also depends on developer mode.
        DebugConfig.setFieldValue("CRASH_SHOW", status)
    }

    private fun openPrimaryTool(fragment: Fragment) {
        // requireContext throws if the fragment is not attached, so this must run while the page
        // is showing.
        ToolNavigator.openPrimary(fragment.requireContext())
    }

    private fun openSecondaryTool(fragment: Fragment) {
        ToolNavigator.openSecondary(fragment.requireContext())
    }

    private fun onLeakCanaryChanged(status: Boolean) {
        // Writes the flag by field name. The toggle always starts off, whatever the current flag
        // value is.
        DebugConfig.setFieldValue("LEAK_CANARY_ENABLE", status)
    }

}
