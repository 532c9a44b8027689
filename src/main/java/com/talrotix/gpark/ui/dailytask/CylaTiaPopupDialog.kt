/*
 * Shows a bottom-anchored, full-height daily sign-in popup that lists sign rewards in a
 * three-column grid, and provides the dialog-manager handler that decides whether to show it. The
 * companion's process suspends until the popup is either skipped or dismissed, and resumes with
 * Next in both cases. Dismissal is reported through a fragment result under DIALOG_RESULT_DISMISS,
 * which dismiss() sets. Task info first comes from the navigation args and is then replaced by
 * each dailyTaskInfo emission. applyTaskInfo keeps the ids that the footer later passes to
 * startSign, and signResult drives the footer's state.
 */
package com.talrotix.gpark.ui.dailytask

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.task.DailyTaskInfo
import com.talrotix.gpark.databinding.DialogCylaTiaBinding
import com.talrotix.gpark.ui.dialog.AnalyticsTracker as DialogResult
import app.util2.WebDataHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.cylatia.CylaTiaAdapter
import app.cylatia.CylaTiaPopupDialogArgs as CylaTiaPopupArgs
import app.cylatia.DailyTaskViewModel
import app.storage3.LifecycleViewBindingProperty
import app.dialogmanager.DialogScene as DialogHandler
import app.dialogmanager.DialogRequest
import dialogmanager.ConfigRepository as DialogScene
import app.dialogmanager.BotInfoConverter as DialogType
import app.lifecycle2.collectWithLifecycle
import app.lifecycle2.collectWithTimeout
import app.lifecycle2.dp
import app.lifecycle2.onClick
import app.lifecycle2.showToastResId
import mgs.interactor.H5PageConfigInteractor
import app.logging.Logger2 as Logger3
import res.R
import app.navigation.WebViewNavActions
import app.cache.local.AppDataStore
import app.cache.local.DailyTaskStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class CylaTiaPopupDialog : BaseDialogFragment() {

    /**
     * Fetched from Koin's global context when the instance is created, not when the view is
     * created.
     */
    private val visibilityController: DailyTaskStore = GlobalContext.get().get<AppDataStore>().getGameCache()

    private val args by navArgs<CylaTiaPopupArgs>()
    private val viewModel: DailyTaskViewModel by viewModel()

    private lateinit var adapter: CylaTiaAdapter

    private var activityId = ""
    private var logicId = ""

    /**
     * -1 marks missing sign info, unlike the adapter, which receives 0 in that case.
     */
    private var continuousSignedDays = -1

    val binding: DialogCylaTiaBinding by LifecycleViewBindingProperty {
        DialogCylaTiaBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * The result is set first so that the listener registered in process resumes the waiting
     * handler whenever the popup closes through this method.
     */
    override fun dismiss() {
        setFragmentResult(DIALOG_RESULT_DISMISS, Bundle.EMPTY)
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun onResume() {
        super.onResume()
        // The flag is set on every resume, not on sign success, so displaying the popup is enough
        // to mark it finished.
        visibilityController.setCylaTiaTaskFinished(true)
    }

    override fun getHeight2() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initData() {
    }

    override fun initView() {
        adapter = CylaTiaAdapter(Glide.with(this))
        binding.recyclerView.apply {
            layoutManager = object : GridLayoutManager(requireContext(), 3) {
                // Layout errors are swallowed instead of crashing the dialog
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    runCatching {
                        super.onLayoutChildren(recycler, state)
                    }
                }
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 items take one of the three spans, so three sit per row; any
                        // other type fills the whole row.
                        return if (this@CylaTiaPopupDialog.adapter.getItemViewType(position) != 1) {
                            3
                        } else {
                            1
                        }
                    }
                }
            }
        }
        // Removing first keeps a repeated initView from adding the decoration twice, which would
        // double the gaps.
        binding.recyclerView.removeItemDecoration(spacingDecoration)
        binding.recyclerView.addItemDecoration(spacingDecoration)
        binding.recyclerView.adapter = adapter

        // The args data renders immediately; later flow emissions overwrite it through
        // applyTaskInfo.
        var dailyTaskInfo = args.taskInfo
        applyTaskInfo(dailyTaskInfo)
        binding.cylaTiaImage.onClick {
            dismiss()
        }
        binding.cylaTiaDay.onClick {
            // 370 is the host config id of the sign rules page
            val url =
                GlobalContext.get().get<H5PageConfigInteractor>().getUrl(370L)
            WebViewNavActions.openWebPage(context, this, null, url, false)
            EventTracker.track(
                AnalyticsEvents.C_WRITE_REVIEW_CLICK)
            dismiss()
        }
        binding.cylaTiaFooter.onClick {
            // Users who are not logged in get a toast and no sign request is sent.
            if (!WebDataHelper.isLoggedIn()) {
                showToastResId(R.string.need_login)
                return@onClick
            }
            viewModel.startSign(activityId, logicId)
        }

        viewModel.dailyTaskInfo.collectWithLifecycle(lifecycle) {
            applyTaskInfo(it)
        }
        viewModel.signResult.collectWithLifecycle(lifecycle) {
            // A true result disables the footer and shows the already-signed text and background,
            // then resets the view model flag with setSignResult(false). A false result enables it
            // with the sign text.
            binding.cylaTiaFooter.isEnabled = !it
            if (binding.cylaTiaFooter.isEnabled) {
                binding.cylaTiaFooter.setText(R.string.sign_state_signed)
                binding.cylaTiaFooter.setBackgroundResource(R.drawable.ic_daily_task_sign_bg)
            } else {
                binding.cylaTiaFooter.setText(R.string.sign_state_already_signed)
                binding.cylaTiaFooter.setBackgroundResource(R.drawable.bg_daily_task_already_sign)
                viewModel.setSignResult(false)
            }
        }
    }

    private fun applyTaskInfo(it: DailyTaskInfo) {
        // Missing sign info becomes empty ids and an empty reward list, so the grid clears instead
        // of keeping old items.
        activityId = it.signInfo?.activityId ?: ""
        logicId = it.signInfo?.logicId ?: ""
        continuousSignedDays = it.signInfo?.continuousSignedDayCnt ?: -1
        adapter.setSignedDays(it.signInfo?.continuousSignedDayCnt ?: 0)
        adapter.setNewData(
            it.signInfo?.signRewardList ?: emptyList()
        )
    }

    override fun shouldUseDisplayCutout() = true

    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Returns without setting offsets when no view holder is found for the view.
            parent.getChildViewHolder(view) ?: return
            // 4dp on every side puts 8dp between neighbouring cells and 4dp at the edges.
            val spacing = dp(4)
            outRect.top = spacing
            outRect.bottom = spacing
            outRect.left = spacing
            outRect.right = spacing
        }
    }

    companion object : DialogHandler(DialogType.CylaTiaDialog) {

        @OptIn(InternalCoroutinesApi::class)
        private fun sendResult(continuation: CancellableContinuation<DialogResult>) {
            // tryResume returns a token only while the continuation is still active, so a later
            // call after resumption or cancellation does nothing instead of throwing.
            continuation.tryResume(DialogResult.Next)?.let { token ->
                continuation.completeResume(token)
            }
        }

        override suspend fun process(request: DialogRequest): DialogResult {
            // Building the scope from the caller's context ties the launched work to the caller's
            // job, so cancelling the caller cancels it.
            val scope = CoroutineScope(coroutineContext)
            return suspendCancellableCoroutine { continuation ->
                scope.launch {
                    val fragment = request.fragment
                    val viewModel = fragment.getViewModel<DailyTaskViewModel>()
                    if (viewModel.shouldShowSignDialog().not()) {
                        sendResult(continuation)
                        return@launch
                    }
                    // Waits up to 10000 ms for task info; a null result falls into the skip branch
                    // below.
                    val taskInfo = viewModel.dailyTaskInfo.collectWithTimeout(10000L)
                    // A host fragment that is not resumed skips the popup only in the PartyShow
                    // scene.
                    val parentNotResume = request.scene == DialogScene.PartyShow && fragment.isResumed.not()
                    Logger3.d("parentNotResume ${fragment.isResumed} $fragment")
                    // The popup is skipped when sign info is absent, the reward list is null or
                    // empty, today is already signed, or the host is not resumed.
                    if (taskInfo?.signInfo == null || taskInfo.signInfo.signRewardList.isNullOrEmpty() || taskInfo.signInfo.todayIsSigned() || parentNotResume) {
                        sendResult(continuation)
                    } else {
                        // The listener is registered before show and is bound to the host
                        // fragment's lifecycle, so the dismiss result reaches this continuation.
                        fragment.childFragmentManager.setFragmentResultListener(DIALOG_RESULT_DISMISS, fragment) { _, _ ->
                            sendResult(continuation)
                        }
                        val dialog = CylaTiaPopupDialog()
                        dialog.arguments = CylaTiaPopupArgs(taskInfo).toBundle()
                        dialog.show(fragment.childFragmentManager, "CylaTiaPopupDialog")
                        EventTracker.track(AnalyticsEvents.C_DAILY_SIGN_SHOW)
                    }
                }
            }
        }

        /**
         * The key shared by dismiss() and the listener in process; both must use the same value.
         */
        private const val DIALOG_RESULT_DISMISS = "CylaTiaPopupDialog.DialogResult.Next"
    }

    override fun isBackgroundDimDisabled(): Boolean {
        return true
    }

    /**
     * Back presses do not close the popup.
     */
    override fun isCancelable2(): Boolean {
        return false
    }

    /**
     * Taps outside the popup do not close it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
}
