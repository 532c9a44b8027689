/*
 * Builds a developer settings screen whose list comes from DeveloperEnvViewModel flows, and whose
 * row clicks branch on item class into selection dialogs, navigation, config updates and log
 * export. When the view model reports the environment as locked, the list stays hidden behind a
 * text field, and each edit sends the trimmed text to updatePassword until passwordResult reveals
 * the list. Switching environment goes through a selection dialog and then a confirm dialog. It
 * ends the process either after clearing app data, or after clearing account data and relaunching.
 * On Android 11 and later, log export waits for all-files access, which is granted in system
 * settings and checked again in restartLauncher's result.
 */
package com.talrotix.gpark.ui.developer

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import mgs.interactor.AccountStore
import ad.MetaAdLauncher
import adapter.DeveloperAdapter
import app.fragment.BaseFragment
import cleaner.AppDataCleaner
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.ActionItem
import com.talrotix.gpark.data.model.BooleanSelectConfigItem
import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.DevItemType
import com.talrotix.gpark.data.model.GroupItem
import com.talrotix.gpark.data.model.JumpItem
import com.talrotix.gpark.data.model.MetaAdItem
import com.talrotix.gpark.data.model.SelectEnvItem
import com.talrotix.gpark.data.model.SingleSelectConfigItem
import com.talrotix.gpark.data.model.SpaceItem
import com.talrotix.gpark.databinding.FragmentDeveloperEnvBinding
import com.talrotix.gpark.ui.permission.PermissionRequest
import com.talrotix.gpark.ui.developer.dialog.SimpleSelectTxtDialogFragment
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.lifecycle2.visible
import helper.ListHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import permission.PermissionType
import app.cache.local.AppDataStore
import app.storage3.LifecycleViewBindingProperty
import ui.developer.viewmodel.DeveloperEnvViewModel

class DeveloperEnvFragment : BaseFragment() {

    /**
     * The delegate builds the binding from layoutInflater; initView reads it for the title bar,
     * the list and the password field.
     */
    override val binding: FragmentDeveloperEnvBinding by LifecycleViewBindingProperty {
        FragmentDeveloperEnvBinding.inflate(layoutInflater)
    }

    private val envViewModel: DeveloperEnvViewModel by viewModel()

    /**
     * One adapter per fragment: it is attached to the list in initView, and the click listener
     * reads rows back from it by position.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * The AccountStore is resolved from the global Koin container on first use, and only
     * clearUserData touches it.
     */
    private val devViewModel: AccountStore by lazy { createDevViewModel() }

    private val settingsRepo: AppDataStore by inject()

    /** Back from the all-files access settings: the export asked for goes on once access is granted. */
    private val restartLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered during construction, before the fragment is created, as
            // registerForActivityResult requires. The result code is ignored, and only the current
            // access state decides whether export runs.
            if (Environment.isExternalStorageManager()) envViewModel.exportLogs(requireContext())
        }

    private fun createDevViewModel(): AccountStore {
        return GlobalContext.get().get()
    }

    private fun createAdapter(): DeveloperAdapter {
        return DeveloperAdapter()
    }

    override fun initView() {
        binding.titleBarLayout.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        binding.recyclerView.adapter = adapter

        // These collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed; each list emitted replaces the adapter's data whole.
        viewLifecycleOwner.lifecycleScope.launch {
            envViewModel.developers.collect {
                adapter.setData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission shows a toast made of the switched message followed by the
            // environment's enum name.
            envViewModel.devEnvType.collect {
                showToastText(getString(R.string.env_switched) + it.name)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A pair whose first value is true only shows its third value as a message and keeps
            // the list hidden. A false first value shows the list, hides the field and dismisses
            // the keyboard.
            envViewModel.passwordResult.collect { pair ->
                if (pair.first) {
                    showToastText(pair.third)
                } else {
                    binding.recyclerView.visible()
                    binding.editText.visible(false)
                    hideSoftInput(binding.editText)
                }
            }
        }

        // isEnvLocked is read once, when the view is set up; an unlocked screen shows the list at
        // once and never attaches the watcher.
        if (envViewModel.isEnvLocked) {
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit sends the trimmed text, so typing " abc " is checked as "abc".
                    envViewModel.updatePassword(s?.trim().toString())
                }
            }
            )
            viewLifecycleOwner.lifecycleScope.launch {
                // The field is focused and the keyboard requested after 300 ms; if the view is
                // destroyed first, the coroutine is cancelled and nothing is shown.
                delay(300L)
                showSoftInput(binding.editText)
            }
        } else {
            binding.recyclerView.visible()
            binding.editText.visible(false)
        }
        // The click position indexes the adapter's current data; GroupItem and SpaceItem rows are
        // matched but do nothing.
        adapter.setOnItemClickListener { _, position ->
            val item = adapter.getData()[position]
            when (item) {
                is SelectEnvItem -> {
                    onSelectEnvClicked(item)
                }

                is JumpItem -> {
                    onJumpItemClicked(item)
                }

                is SingleSelectConfigItem -> {
                    showSingleSelectDialog(item)
                }

                is BooleanSelectConfigItem -> {
                    onBooleanItemClicked(item)
                }

                is ActionItem -> {
                    onActionItemClicked(item)
                }

                is MetaAdItem -> {
                    // The ad launcher is resolved from Koin on every click rather than held in a
                    // field.
                    GlobalContext.get().get<MetaAdLauncher>().launch(requireActivity())
                }

                is GroupItem -> {

                }

                is SpaceItem -> {

                }
            }
        }
    }

    override fun loadData() {
    }


    private fun onActionItemClicked(item: ActionItem) {
        // Only action items flagged for leak-file export do anything; other action rows are
        // ignored.
        if (item.isExportLeakFile) {
            ensureStoragePermission()
        }
    }

    private fun openAllFilesAccessSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        // The package URI points the settings screen at this app's own all-files access toggle.
        intent.data = Uri.parse("package:" + requireContext().packageName)
        restartLauncher.launch(intent)
    }

    private fun ensureStoragePermission() {
        // On Android 11 (R) and above, all-files access stands in for the runtime storage
        // permission. The export runs only once that access is granted, and otherwise the settings
        // screen is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                envViewModel.exportLogs(requireContext())
            } else {
                openAllFilesAccessSettings()
            }
        } else {
            // Below Android 11 the runtime storage permission is requested instead; export runs
            // only when it is granted, and the empty result callback gives no feedback on denial.
            PermissionRequest.newBuilder(requireActivity())
                .addPermissions(PermissionType.EXTERNAL_STORAGE)
                .withRationale()
                .withSettingsDialog()
                .withAllGranted {
                    envViewModel.exportLogs(requireContext())
                }
                .withResultCallback {
                }.request()
        }
    }

    private fun onBooleanItemClicked(item: BooleanSelectConfigItem) {
        // Disabled items never change and only show a toast.
        if (item.enable) {
            // Items of type 2 go through setBooleanConfig, which may ask for root; all others are
            // stored directly with their current value negated.
            if (item.type == 2) {
                setBooleanConfig(item, !item.isTrue)
            } else {
                envViewModel.updateBooleanItem(item, !item.isTrue)
            }
        } else {
            showToastResId(R.string.config_disabled)
        }
    }

    private fun onSelectEnvClicked(item: SelectEnvItem) {
        if (item.devItemType == DevItemType.ChangedGlobalEnv) {
            // The dialog lists the values of selectMap. onEnvTypeSelected parses the chosen text
            // with DevEnvType.valueOf, so those values must match enum constant names exactly.
            val items = ArrayList<String>(item.selectMap.size)
            item.selectMap.entries.forEach {
                items.add(it.value)
            }
            SimpleSelectTxtDialogFragment.Builder(this).setItems(items)
                .setTitle(item.name)
                .setDefaultValue(item.curEnvType.name)
                .setSelectedValue(showCancel = false)
                .setHint(showHint = false)
                .setOnSelect {
                    onEnvTypeSelected(it)
                }.show()
        } else {
            showToastResId(R.string.env_change_unsupported)
        }
    }

    private fun onEnvTypeSelected(it: String) {
        // A string that names no DevEnvType constant becomes null through runCatching, and the
        // selection is then dropped with no dialog.
        val newEnvType = runCatching { DevEnvType.valueOf(it) }.getOrNull()
        if (newEnvType != null) {
            // Both buttons switch environment: confirm clears all app data after the storage
            // permission is granted, while cancel clears only account data and relaunches.
            ConfirmDialog.Builder(this)
                .setContent(getString(R.string.env_change_confirm_message, newEnvType.name))
                .setConfirm(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .onConfirm {
                    applyEnvWithPermission(newEnvType)
                }.onCancel {
                    applyEnvAndRestart(newEnvType)
                }.show()
        }
    }

    private fun applyEnvWithPermission(newEnvType: DevEnvType) {
        PermissionRequest.newBuilder(requireActivity())
            .addPermissions(PermissionType.EXTERNAL_STORAGE)
            .withRationale()
            .withSettingsDialog()
            .withAllGranted {
                clearDataAndApplyEnv(newEnvType)
            }
            .withResultCallback {
                // The result callback shows the storage rationale message; the switch itself
                // happens only in withAllGranted.
                showToastText(getString(R.string.storage_permission_rationale))
            }.request()
    }

    private fun clearDataAndApplyEnv(newEnvType: DevEnvType) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The environment is switched with the second flag set before the app data is wiped.
            // The short delays separate the steps, and the process is then killed without being
            // relaunched.
            envViewModel.switchEnv(newEnvType, true)
            delay(30L)
            AppDataCleaner.clear(requireContext())
            delay(100L)
            Process.killProcess(Process.myPid())
        }
    }

    private fun applyEnvAndRestart(newEnvType: DevEnvType) {
        viewLifecycleOwner.lifecycleScope.launch {
            // This path switches without the flag, clears account data and the two cached config
            // entries, and then relaunches through restartApp after 20 ms.
            envViewModel.switchEnv(newEnvType)
            clearUserData()
            delay(20L)
            restartApp()
        }
    }

    private fun onJumpItemClicked(item: JumpItem) {
        // A positive navId is treated as a navigation destination; otherwise the optional
        // clickAction gets this fragment, and a null action means the click does nothing.
        if (item.navId > 0) {
            findNavController().navigate(item.navId)
        } else {
            item.clickAction?.invoke(this)
        }
    }

    private fun showSingleSelectDialog(item: SingleSelectConfigItem) {
        SimpleSelectTxtDialogFragment.Builder(this).setItems(item.selectItems)
            .setTitle(item.name)
            .setDefaultValue(item.curSelectTxt)
            .setSelectedValue(showCancel = false)
            .setHint(showHint = false)
            .setOnSelect {
                onSingleSelectConfirmed(item, it)
            }.show()
    }

    private fun onSingleSelectConfirmed(item: SingleSelectConfigItem, it: String) {
        // The value is stored first; any clearing runs before restartApp, which kills the process,
        // so nothing placed after it would run.
        envViewModel.updateSingleItem(item, it)
        if (item.isClearUser()) {
            clearUserData()
        }
        if (item.isRestart()) {
            restartApp()
        }
    }

    private fun hideSoftInput(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the field's window token, with no flags.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun showSoftInput(v: View) {
        v.requestFocus()
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The field takes focus first, because the keyboard attaches to the focused view.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setBooleanConfig(item: BooleanSelectConfigItem, isChecked: Boolean) {
        // Turning on needs root: if requestRoot reports true, the item is stored as true and
        // ListHelper refreshes. If it reports false, the item stays false and a restart message is
        // shown.
        if (isChecked) {
            ListHelper.requestRoot(requireActivity()) {
                if (it) {
                    envViewModel.updateBooleanItem(item, isChecked)
                    ListHelper.refresh(requireContext())
                } else {
                    envViewModel.updateBooleanItem(item, !isChecked)
                    Toast.makeText(requireContext(), getString(R.string.restart_required),Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Turning off reads a static field of ListHelper reflectively and invokes a
            // no-argument declared method on it. runCatching swallows any exception, and the item
            // is stored as false either way.
            runCatching {
                val instance = ListHelper::class.java.getDeclaredField("\u037f").get(null)
                val method = ListHelper::class.java.getDeclaredMethod("\u05ef")
                method.isAccessible = true
                method.invoke(instance)
            }
            envViewModel.updateBooleanItem(item, isChecked)
        }
    }

    private fun clearUserData() {
        // Clearing user data empties the account store and then removes two keyed entries from the
        // player cache.
        devViewModel.clearData()
        clearPermissionRequests()
    }

    override fun getPageName(): String {
        return "developer"
    }

    private fun clearPermissionRequests() {
        settingsRepo.getPlayerCacheHelper().removeConfig(101)
        settingsRepo.getPlayerCacheHelper().removeConfig(1008)
    }

    private fun restartApp() {
        val context = requireActivity()
        val pm: PackageManager = context.packageManager
        // The launch intent can be null; in that case no activity is started, but the process is
        // still killed.
        val intent = pm.getLaunchIntentForPackage(requireContext().packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The launch request goes to the system before this process is killed on the next
            // line, so the new task starts in a fresh process.
            startActivity(intent)
        }
        Process.killProcess(Process.myPid())
    }
}
