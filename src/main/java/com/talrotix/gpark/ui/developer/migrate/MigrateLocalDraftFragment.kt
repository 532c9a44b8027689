/*
 * Migrates local drafts from a fixed external-storage folder and shows how many zip archives that
 * folder holds. Counting and migrating both check storage permission first. On Android R and later
 * this needs all-files access, and the settings screen opens when it is missing; older versions
 * request the runtime storage permission. Tapping the hint runs the migration, puts its returned
 * text in the edit field and then refreshes the count. A refresh also runs on swipe-to-refresh and
 * from loadData.
 */
package com.talrotix.gpark.ui.developer.migrate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.databinding.FragmentEditorMigrateBinding
import com.talrotix.gpark.ui.permission.PermissionRequest
import editor.Migrate233Util
import app.lifecycle2.setOnClick
import app.lifecycle2.showToastText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import org.koin.android.ext.android.inject
import permission.PermissionType
import app.resources.ResourceIds
import app.viewutil.ToastUtil
import app.storage3.LifecycleViewBindingProperty

class MigrateLocalDraftFragment : BaseFragment() {

    override val binding: FragmentEditorMigrateBinding by LifecycleViewBindingProperty {
        FragmentEditorMigrateBinding.inflate(layoutInflater)
    }

    private val viewModel: ServiceProvider by inject()

    /**
     * Resolved once, on first use, and then reused by both the migration and the count.
     */
    private val draftRoot by lazy { getDraftDirectory() }

    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun getPageName() = "MigrateLocalDraftFragment"

    override fun initView() {
        // Registered in initView with an empty result callback; openAllFilesAccessSettings does
        // nothing while this is still null.
        settingsLauncher = registerForActivityResult(IntentResultContract()) { }

        binding.textCounter.text =
            "${getString(ResourceIds.migrate_env_label)}：${viewModel.getDelayedExitHelper().curDevEnvType.value}, release"

        binding.swipeRefresh.setOnRefreshListener { refresh() }

        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        binding.textHint.setOnClick {
            binding.loadingView.showLoading()
            // On R and later without access, the callback gets false right after settings open, so
            // the user must tap again after granting.
            checkStoragePermission { granted ->
                if (granted) {
                    // Runs on the view lifecycle scope, so the coroutine is cancelled if the view
                    // is destroyed before the migration finishes.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val result = Migrate233Util.handle233Migrate(draftRoot)
                        binding.editText.setText(result)
                        ToastUtil.showShort(requireContext(), ResourceIds.migrate_finished)
                        binding.loadingView.hide()
                        refresh()
                    }
                } else {
                    binding.loadingView.hide()
                    ToastUtil.showShort(requireContext(), ResourceIds.migrate_permission_denied)
                }
            }
        }
    }

    private fun refresh() {
        checkStoragePermission { granted ->
            if (granted) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    binding.textPrimary.text = countSize().toString()
                }
            } else {
                ToastUtil.showShort(requireContext(), ResourceIds.refresh_permission_denied)
            }
            // Reset in both branches; when granted it is cleared before the launched count
            // finishes, since launch does not wait.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun loadData() {
        refresh()
    }

    // Counts the zip archives in the draft folder; returns 0 on failure.
    private suspend fun countSize(): Int {
        // File access runs on the IO dispatcher; a missing folder returns 0 directly, and any
        // exception is logged, shown as a toast on Main, and also yields 0.
        return withContext(Dispatchers.IO) {
            return@withContext runCatching {
                val root = draftRoot
                if (!root.exists()) {
                    Logger.tag("checkcheck_migrate").d("root == null || !root.exists()")
                    return@withContext 0
                }
                var count = 0
                // A null listing counts as zero. Only direct children are checked, and the match
                // is exact and case-sensitive, so "a.zip" counts but "a.ZIP" does not.
                root.listFiles()?.forEach {
                    if (it.extension == "zip") {
                        count++
                    }
                }
                return@runCatching count
            }.getOrElse { e ->
                Logger.tag("checkcheck_migrate").e("countSize: $e")
                withContext(Dispatchers.Main) {
                    showToastText(e.toString())
                }
                0
            }
        }
    }

    private fun checkStoragePermission(callback: (Boolean) -> Unit) {
        // All-files access only exists from R onward; older versions use the legacy permission
        // request instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                callback(true)
            } else {
                openAllFilesAccessSettings()
                callback(false)
            }
        } else {
            PermissionRequest.newBuilder(requireActivity())
                .addPermissions(PermissionType.EXTERNAL_STORAGE)
                .withRationale()
                .withSettingsDialog()
                .withAllGranted {
                    callback(true)
                }
                .withResultCallback {
                    // Reports false to the caller through the builder's result callback.
                    callback(false)
                }.request()
        }
    }

    private fun openAllFilesAccessSettings() {
        // The package URI opens the all-files access page for this app specifically.
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }

        settingsLauncher?.launch(intent)
    }

    // Passes the intent through unchanged in both directions.
    class IntentResultContract : ActivityResultContract<Intent, Intent?>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        /**
         * The result code is ignored, so callers cannot tell whether settings closed with success
         * or cancel.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    private fun getDraftDirectory(): File {
        // Always the same subfolder under the primary external storage root, whatever the current
        // environment.
        return File(Environment.getExternalStorageDirectory().toString() + "/MigrateDraft/Oversea")
    }

    companion object
}
