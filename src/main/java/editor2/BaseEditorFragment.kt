/*
 * Base fragment for editor creation screens: it connects a game-launch helper to a start-scene
 * loading overlay and offers shared actions on a creation item, such as opening a draft, viewing
 * details or starting the game, backing up, copying and deleting, through list dialogs. Launch
 * progress arrives both through the launcher's callback and through two AuthInfoCache observers,
 * and both paths end in showing or hiding loadingUi. The launcher is created in initView and
 * released in onDestroyView. Most actions log an analytics event built from buildEventParams.
 * Subclasses act on opened or deleted drafts by overriding onDraftOpened and onDraftDeleted, whose
 * defaults do nothing.
 */
package editor2

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.SimpleListDialog
import app.engine.EngineVersionDialog
import app.fragment.BaseFragment
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.logging.Logger2
import app.mw.MwStartSceneOverlay
import app.navigation.UgcRouter
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ResourceIds
import app.startup2.AuthInfoCache
import app.ugc.local.EditorLocalHelper
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.databinding.DialogSimpleListBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.editor.backups.UgcBackupFragmentArgs
import editor.EditorGameLaunchHelper
import editor.LaunchCallback
import editor.LaunchOverResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mgs.interactor.EditorInteractor
import mgs.interactor.ProxyInteractor
import org.koin.android.ext.android.inject

abstract class BaseEditorFragment : BaseFragment() {

    protected val commonRepository: ProxyInteractor by inject()

    /**
     * The overlay is built on first access to loadingUi, so no overlay exists until a launch or
     * auth event calls show or hide.
     */
    private val loadingUiLazy = lazy { MwStartSceneOverlay(this) }

    val loadingUi: MwStartSceneOverlay
        get() = loadingUiLazy.value

    private val sessionService: EditorInteractor by inject()

    /**
     * Null before initView and after onDestroyView; in that window goUgcDetail's non-detail branch
     * does nothing because of the safe call.
     */
    var launcher: EditorGameLaunchHelper? = null

    override fun onDestroyView() {
        // Released and cleared before super.onDestroyView, so the next initView builds a fresh
        // helper bound to the new view.
        launcher?.release()
        launcher = null
        super.onDestroyView()
    }

    override fun initView() {
        launcher = EditorGameLaunchHelper(launchListener).also {
            it.bindLifecycle(this)
        }

        // Both state streams feed the same handler and are observed with viewLifecycleOwner, so
        // updates stop when the view is destroyed; the pair's second value is treated as an error
        // message.
        AuthInfoCache.stringPairState
            .observe(
                viewLifecycleOwner
            ) { pair ->
                onReceivedStartGame(pair)
            }

        AuthInfoCache.secondStringPairState
            .observe(
                viewLifecycleOwner
            ) { pair ->
                onReceivedStartGame(pair)
            }
    }

    private fun onReceivedStartGame(pair: Pair<String, String>) {
        Logger2.log("checkcheck onReceivedStartGame errorMsg:" + pair.second)
        // viewLifecycleOwner throws when there is no view, so the handler returns early instead.
        if (isViewCreated().not()) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // An empty message means the start is proceeding and the overlay is shown; any
            // non-empty message hides it as a failure.
            if (pair.second.isNullOrEmpty()) {
                loadingUi.show()
            } else {
                // msg is null here, so hideLoadingUi toasts the default launch_failed text rather
                // than the received message, hides the overlay and skips backup navigation.
                hideLoadingUi(false, null, false)
            }
        }
    }

    open val launchListener: LaunchCallback = object : LaunchCallback {

        override fun onLaunchResult(
            gameBean: GameDetailInfo?,
            errorCode: String?,
            errorMsg: String?,
            launchType: String?,
        ) {
            Logger2.log("checkcheck onLaunchingGame type:" + launchType)
            if (isViewCreated().not()) return
            // Only the "type_template" launch type shows the overlay; other types and null are
            // only logged.
            when (launchType) {
                "type_template" -> {
                    resetLoadingUi()
                }
            }
        }

        override fun onLaunchOver(launchOverResult: LaunchOverResult) {
            Logger2.log(
                "checkcheck onLaunchOver, " + launchOverResult.launchSuccess.toString() + ", " + (if (launchOverResult.launchSuccess) null else launchOverResult.msg)
            )
            if (isViewCreated().not()) return
            // On an engine version mismatch the version dialog is shown with the game's icon, and
            // "" is passed instead of the result's message, so the failure toast carries empty
            // text rather than that message or the default.
            if (launchOverResult.e is TSEngineVersionNotMatchException) {
                EngineVersionDialog.show(
                    this@BaseEditorFragment,
                    launchOverResult.gameInfo?.icon
                )
                hideLoadingUi(launchOverResult.launchSuccess, "", launchOverResult.needGoMineLocal)
            } else {
                hideLoadingUi(
                    launchOverResult.launchSuccess,
                    launchOverResult.msg,
                    launchOverResult.needGoMineLocal
                )
            }
        }
    }

    /**
     * Work is deferred with launchWhenResumed, so the toast and navigation wait until the fragment
     * is resumed. On success the overlay is left as it is. For example, isSuccess=false with
     * msg=null shows the launch_failed string and hides the overlay.
     */
    open fun hideLoadingUi(
        isSuccess: Boolean,
        msg: String?,
        isNeedGoMineLocal: Boolean,
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (!isSuccess) {
                this@BaseEditorFragment.showToastText(
                    msg ?: getString(ResourceIds.launch_failed)
                )
                loadingUi.hide()
            }
            // Backup navigation does not depend on isSuccess; it needs only the flag and the UGC
            // backup toggle.
            if (isNeedGoMineLocal && PandoraToggle.isUgcBackup) {
                UgcRouter.openUgcBackupList(this@BaseEditorFragment, 1)
            }
        }

    }

    private fun resetLoadingUi() {
        loadingUi.show()
    }

    open fun onDraftOpened(draftInfo: UgcDraftInfo) {
        // 默认不实现，供子类扩展
    }

    open fun onDraftDeleted(creation: EditorCreationShowInfo, context: Context) {
        // 默认不实现，供子类扩展
    }

    fun openDraftEditor(creation: EditorCreationShowInfo) {
        EventTracker.track(
            AnalyticsEvents.VOICE_CHAT_AGE_DIALOG_CHECK_CLICK,
            buildEventParams(creation)
        )

        // The event is tracked before this check, so it is logged even when the creation has no
        // draft and onDraftOpened is not called.
        val draftInfo = creation.draftInfo ?: return
        onDraftOpened(draftInfo)
    }

    fun goUgcDetail(creation: EditorCreationShowInfo) {
        // Without an available UGC game or a ugcId, the method returns before any tracking or
        // navigation.
        if (creation.hasAvailableUgcGame().not()) return
        val ugcId = creation.ugcId ?: return
        EventTracker.trackPairs(
            AnalyticsEvents.createSetEvent,
            "ugcid" to ugcId
        )

        val resIdBean = ResIdBean()
            .setScreenName(ugcId)
            .setTimestamp(System.currentTimeMillis())
            .setDuration(ResIdBean.getTypeExpose())
            .setSourceType(7004)
            .setActionName(creation.parentGameCode)

        // The toggle chooses between opening the detail page and starting the UGC game directly
        // through the launcher.
        if (PandoraToggle.enableUgcDetail) {
            UgcRouter.openUgcDetail(
                this,
                ugcId,
                creation.parentGameCode,
                resIdBean
            )
        } else {
            launcher?.startUgcGame(
                this,
                ugcId,
                creation.ugcPackageName,
                creation.gameName ?: "",
                creation.parentGameCode,
                resIdBean
            )
        }
    }

    fun showDeleteDialog(creation: EditorCreationShowInfo) {
        EventTracker.dispatch(
            AnalyticsEvents.PROFILE_EDIT_AGE_CONFIRM
        ) {
            addDeleteShowArgs(creation, this)
        }
        // The confirm instance is captured so onDeleteConfirmed can tell it apart from cancel by
        // comparing the selected item with it.
        val confirm = SimpleListData(
            text = getString(ResourceIds.delete_confirm),
            bgResource = AvatarOptions.ic_delete,
            textColor = ColorRes.color_delete_confirm
        )
        val cancel = SimpleListData(text = getString(ResourceIds.cancel))

        SimpleListDialog()
            .setItems(arrayListOf(confirm, cancel))
            .setTitle(getString(ResourceIds.delete_dialog_title))
            .setIconRes(AvatarOptions.ic_delete_dialog)
            .setOnBindingCreated {
                onDeleteDialogBound(creation, it)
            }
            .setOnItemSelected { selected ->
                onDeleteConfirmed(confirm, creation, selected)
            }
            .show(childFragmentManager, "CreationDeleteDialog")
    }

    fun showMoreOptionsDialog(creation: EditorCreationShowInfo) {
        EventTracker.track(
            AnalyticsEvents.VOICE_CHAT_AGE_DIALOG_CANCEL_CLICK,
            buildEventParams(creation)
        )
        // The under-review toast is informational only; the options dialog is still built and
        // shown afterwards.
        if (creation.draftInfo?.underReview() == true) {
            showToastResId(ResourceIds.draft_under_review)
        }

        val dialog = SimpleListDialog()
        val items = mutableListOf<SimpleListData>()
        if (creation.hasAvailableUgcGame()) {
            items.add(
                SimpleListData(
                    getString(ResourceIds.option_view_detail),
                    bgResource = AvatarOptions.ic_detail
                )
            )
        }
        // This event fires when the backup option is added, that is, each time the dialog opens,
        // not when the option is chosen.
        if ((creation.draftInfo != null || creation.isOnlyCloud) && PandoraToggle.isUgcBackup) {
            EventTracker.track(
                AnalyticsEvents.EVENT_COMMUNITY_TRYON_CLICK
            )
            items.add(SimpleListData(text = getString(ResourceIds.option_backup)))
        }
        creation.draftInfo?.let { draftInfo ->
            if (draftInfo.canCopy()) {
                items.add(SimpleListData(text = getString(ResourceIds.option_copy)))
            }
        }
        // Items appear in the order view detail, backup, copy and delete, and delete is always
        // present.
        items.add(
            SimpleListData(
                text = getString(ResourceIds.option_delete),
                textColor = ColorRes.color_delete_option
            )
        )
        dialog.setItems(items)
            .setOnItemSelected { selected ->
                onMoreOptionSelected(creation, selected)
            }
            .show(childFragmentManager, "CreationMoreOptionsDialog")
    }

    private fun onMoreOptionSelected(
        creation: EditorCreationShowInfo,
        selected: SimpleListData?,
    ) {
        // Items are matched by their displayed text against the same string resources; a null
        // selection or an unmatched text does nothing. Copy reuses openDraftEditor, so it behaves
        // exactly like opening the draft.
        when (selected?.text) {
            getString(ResourceIds.option_view_detail) -> goUgcDetail(creation)
            getString(ResourceIds.option_copy) -> creation.draftInfo?.let {
                openDraftEditor(creation)
            }

            getString(ResourceIds.option_delete) -> showDeleteDialog(creation)

            getString(ResourceIds.option_backup) -> goUgcBackup(creation)
        }
    }

    fun goUgcBackup(creation: EditorCreationShowInfo?) {
        EventTracker.track(AnalyticsEvents.ugcBackupEvent)
        // The draft's config is preferred. Without it, the cloud project supplies the creation id
        // and template id. If either is still missing, the method returns after the event has
        // already been tracked.
        val configJson = creation?.draftInfo?.jsonConfig
        val creationId = configJson?.fileId
            ?: creation?.cloudProject?.projectId
            ?: return

        val templateUgcId = configJson?.parentId
            ?: creation?.cloudProject?.templateSceneId
            ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val draftGid = configJson?.gid
            val parentPackageName = configJson?.parentPackageName
            // With no local draft, the path falls back to the local project file derived from
            // creationId.
            val projectPath =
                creation?.draftInfo?.path ?: EditorLocalHelper.getLocalProjectFile(creationId).absolutePath
            val backupArgs = UgcBackupFragmentArgs(
                creationId,
                templateUgcId,
                draftGid,
                parentPackageName,
                projectPath
            )
            UgcRouter.openBackup(this@BaseEditorFragment, backupArgs)
        }
    }

    private fun onDeleteDialogBound(
        creation: EditorCreationShowInfo,
        binding: DialogSimpleListBinding,
    ) {
        // This event fires when the delete dialog's view binding is created, carrying the common
        // creation parameters.
        EventTracker.dispatch(AnalyticsEvents.roleLoadEvent) {
            addDialogShowArgs(creation, this)
        }

    }

    /**
     * This helper and the three below all copy buildEventParams(creation) into the map that
     * EventTracker.dispatch hands to its block.
     */
    private fun addDialogShowArgs(
        creation: EditorCreationShowInfo,
        args: MutableMap<String, Any?>,
    ) {
        args.putAll(buildEventParams(creation))
    }

    private fun addDeleteShowArgs(
        creation: EditorCreationShowInfo,
        args: MutableMap<String, Any?>,
    ) {
        args.putAll(buildEventParams(creation))
    }

    private fun addDeleteCancelArgs(
        creation: EditorCreationShowInfo,
        args: MutableMap<String, Any?>,
    ) {
        args.putAll(buildEventParams(creation))
    }

    private fun addDeleteConfirmArgs(
        creation: EditorCreationShowInfo,
        args: MutableMap<String, Any?>,
    ) {
        args.putAll(buildEventParams(creation))
    }

    private fun onDeleteConfirmed(
        confirm: SimpleListData,
        creation: EditorCreationShowInfo,
        selected: SimpleListData?,
    ) {
        // Any selection other than the captured confirm item counts as a cancel, including a null
        // selection.
        if (selected == confirm) {
            EventTracker.dispatch(AnalyticsEvents.EVENT_ROLE_GAME_ID_RESULT) {
                addDeleteConfirmArgs(creation, this)
            }
            // onDraftDeleted runs only while the view exists and a context is attached; otherwise
            // the confirm event is logged and nothing else happens.
            if (isViewCreated()) {
                context?.let { context ->
                    onDraftDeleted(creation, context)
                }
            }
        } else {
            EventTracker.dispatch(AnalyticsEvents.roleTokenDistinctEvent) {
                addDeleteCancelArgs(creation, this)
            }
        }
    }

    /**
     * A missing game code and a missing fileId become "", a missing audit status becomes "1", and
     * ugcid is added only when present. For example, a creation with no draft and ugcId "u1"
     * yields gameid, status "1", fileid "" and ugcid "u1".
     */
    fun buildEventParams(creation: EditorCreationShowInfo): HashMap<String, Any?> {
        val gameId = creation.parentGameCode.orEmpty()
        val state = creation.draftInfo?.auditStatus ?: "1"
        val fileId = creation.draftInfo?.jsonConfig?.fileId.orEmpty()
        val result = hashMapOf<String, Any?>(
            "gameid" to gameId,
            "status" to state,
            "fileid" to fileId
        )
        creation.ugcId?.let {
            result["ugcid"] = it
        }
        return result
    }
}
