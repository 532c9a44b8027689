/*
 * Shows a game file's cloud backups and lets the user restore one by launching the game with that
 * backup's slot and archive id. The view model's state drives the page: its items feed an Epoxy
 * controller built lazily through simpleControllerWithProp, and its refresh value drives the
 * loading and pull-to-refresh views. Refresh runs on every resume. A click on an item logs
 * analytics and opens a confirm dialog. The dialog's button index goes to onRestoreOf, which hands
 * a confirmed restore to openBackup. When the args carry no game id, openBackup falls back to the
 * view model's gidPkg or to a fresh loadGid lookup.
 */
package com.talrotix.gpark.ui.editor.backups

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.editor.backup.UgcBackupListener
import app.editor.backup.addUgcBackupItem
import app.lifecycle2.attachWithLifecycle
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastResId
import app.model.text.simpleControllerWithProp
import app.resources.R
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.databinding.FragmentUgcBackupBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import editor2.BaseEditorFragment2
import kotlinx.coroutines.launch

class UgcBackupFragment :
    BaseEditorFragment2<FragmentUgcBackupBinding>(R.layout.fragment_ugc_backup) {

    override fun getPageName(): String = "UgcBackupFragment"

    private val args: UgcBackupFragmentArgs by args()


    private val viewModel: UgcBackupViewModel by fragmentViewModel()

    override fun invalidate() = Unit


    /**
     * Built on first access. onCreate is the first to touch it, so the controller exists in time
     * to take back its saved state before the view binds it.
     */
    private val controllerLazy = lazy { buildController() }
    private val controller get() = controllerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on a first creation and is passed through as is.
        controller.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page comes back to the foreground, not only when it is first
        // shown.
        viewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarLayout.setOnBackClickedListener {
            navigateUp()
        }
        binding.recyclerView.setController(controller)
        EpoxyVisibilityTracker().attachWithLifecycle(viewLifecycleOwner, binding.recyclerView)
        // The trailing lambda is the reload action these views run.
        viewModel.setupRefreshLoading(
            UgcBackupState::refresh,
            binding.loadingView, binding.refreshLayout,
        ) {
            viewModel.refresh()
        }

        // The lookup starts early only when the args have no gid. The result is not used here, and
        // the view lifecycle scope cancels it if the view is destroyed first.
        if (args.gid == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadGid(args.gameIdentity)
            }
        }
    }

    private fun buildController() = simpleControllerWithProp(
        viewModel,
        UgcBackupState::items,
    ) { list ->
        list.forEach {
            // Each backup becomes one row, and every row shares itemCallbacks.
            addUgcBackupItem(it, itemCallbacks)
        }
    }

    /**
     * It is declared after controllerLazy, but buildController only runs in onCreate, after all
     * initializers, so the rows never see it unset.
     */
    private val itemCallbacks = object : UgcBackupListener {
        override fun onRestoreClick(info: UgcBackupInfo) {
            EventTracker.track(
                AnalyticsEvents.C_RESTORE_CLICK,
                "page" to info.archiveName,
                "fileid" to args.fileId,
                "cloudid" to info.archiveId,
                "gameid" to args.gameIdentity
            )
            // A restore click logs its own event and then takes the item-click path, so it also
            // logs C_ITEM_CLICK and shows the same dialog.
            onItemClick(info)
        }

        override fun onItemClick(info: UgcBackupInfo) {
            EventTracker.track(
                AnalyticsEvents.C_ITEM_CLICK,
                "page" to info.archiveName,
                "fileid" to args.fileId,
                "cloudid" to info.archiveId,
                "gameid" to args.gameIdentity
            )
            ConfirmDialog.ConfirmDialogBuilder(this@UgcBackupFragment)
                .setTitle(getString(R.string.backup_recovery_tip))
                .setMessage(getString(R.string.backup_recovery_content))
                .setPositiveText(getString(R.string.confirm))
                .setPositiveClickListener { i ->
                    onRestoreOf(info, i)
                }.show()
        }
    }

    // Button 1 opens the backup, button 0 is only tracked.
    private fun onRestoreOf(info: UgcBackupInfo, which: Int) {
        // Any other index does nothing.
        when (which) {
            0 -> {
                EventTracker.track(
                    AnalyticsEvents.C_RESTORE_DIALOG_CLICK,
                    "fileid" to args.fileId,
                    "cloudid" to info.archiveId,
                    "button" to "2",
                )
            }

            1 -> {
                openBackup(info)
            }
        }
    }

    private fun openBackup(info: UgcBackupInfo) {
        // Args take priority over the view model, and gid and pkg each fall back on their own.
        val gid = args.gid ?: viewModel.gidPkg?.gameId
        val pkg = args.pkg ?: viewModel.gidPkg?.platformPackageName
        EventTracker.track(
            AnalyticsEvents.C_RESTORE_DIALOG_CLICK,
            "fileid" to args.fileId,
            "cloudid" to info.archiveId,
            "button" to "1",
        )
        // Both values are needed. For example, a gid from the args with no pkg and no gidPkg goes
        // to the lookup below.
        if (gid != null && pkg != null) {
            // If editorHelper is null, nothing launches and no message is shown.
            editorHelper?.launchGameById(
                this, gid, args.path, pkg, args.fileId,
                ugcSlot = info.slot,
                archiveId = info.archiveId.toString(),
                resBeanBuilder = ResIdBean().setSourceType(12001)
            )
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                // The lookup result supplies both the game id and the package together.
                val r = viewModel.loadGid(args.gameIdentity)
                if (r != null) {
                    editorHelper?.launchGameById(
                        this@UgcBackupFragment, r.gameId, args.path, r.platformPackageName,
                        args.fileId,
                        ugcSlot = info.slot,
                        archiveId = info.archiveId.toString(),
                        resBeanBuilder = ResIdBean().setSourceType(12001)
                    )
                } else {
                    // A failed lookup shows a toast and launches nothing.
                    showToastResId(R.string.loading_failure)
                }
            }
        }

    }

}
