/*
 * Shows a bottom sheet with one chat room's details (name, creator avatar, member count, style,
 * tag and member avatars) and actions to report the room or enter its game. The caller fills
 * roomInfo, resIdBean and showEntrance through show. initView binds that passed-in room at once,
 * then rebinds whenever RoomDetailViewModel posts the copy that initData requests. A drop-down
 * popup holds the report entry, and a result listener on the activity reacts to the report reason
 * key.
 */
package app.room

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.fragment.BaseBottomSheetDialogFragment
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.setOnClickAction
import app.lifecycle2.visible
import app.locale.R
import app.mgs.launch.MgsGameRoomLauncher
import app.navigation.MainNavigator
import app.navigation.ReportNavigator
import app.data.base.getData
import app.storage3.LifecycleViewBindingProperty
import app.widget.DropDownPopupWindow
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.databinding.DialogRoomDetailBinding
import com.talrotix.gpark.databinding.PopUpRoomReportBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import kotlinx.coroutines.flow.first
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class RoomDetailDialog : BaseBottomSheetDialogFragment() {

    /**
     * Assigned by show and held only in this property, not in fragment arguments.
     */
    var roomInfo: ChatRoomInfo? = null
    var resIdBean: ResIdBean? = null
    var showEntrance = false

    private val analytics by inject<ServiceProvider>()
    private val viewModel by inject<RoomDetailViewModel>()

    private val reportBinding by lazy { PopUpRoomReportBinding.inflate(layoutInflater) }
    private lateinit var popupWindow: DropDownPopupWindow
    private var heightRatio = 0f
    val binding by LifecycleViewBindingProperty { DialogRoomDetailBinding.inflate(layoutInflater) }

    override fun createBinding() = binding

    override fun getHeightRatio(): Float {
        return heightRatio
    }

    override fun getPageName(): String {
        return ""
    }

    override fun needsBriveRix(): Boolean {
        return false
    }

    override fun getThemeRes(): Int {
        return R.style.Bubble_Theme_Dialog
    }

    override fun initView() {
        // Without a room nothing is bound, no popup is built and no result listener is registered.
        val roomInfo = roomInfo ?: return
        binding.textView.visible(showEntrance)
        binding.textView.setOnClickAction {
            MainNavigator.openSettings(this)
            dismissAllowingStateLoss()
        }
        // Uses source type 0 when no resIdBean was supplied.
        RoomEventReporter.reportRoomClick(roomInfo, resIdBean?.getSourceType() ?: 0)
        bindRoomInfo(roomInfo)
        // Each value from loadRoom replaces the initial binding with the fetched room.
        viewModel.roomInfo.observe(viewLifecycleOwner) { info ->
            bindRoomInfo(info)
        }
        showPopupWindow()
        // The listener is removed once the view lifecycle is destroyed; it is registered on the
        // activity's manager, so it hears results set there.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_report_reason_dialog",
            viewLifecycleOwner,
            ::onReportReasonResult
        )
    }

    /**
     * Only the report reason key opens the confirmation dialog; other keys are ignored.
     */
    private fun onReportReasonResult(key: String, bundle: Bundle) {
        when (key) {
            "request_report_reason_dialog" -> {
                ReportReasonDialog.showConfirmDialog(this)
            }
        }
    }

    override fun initData() {
        // A missing room id becomes an empty string that is still passed to loadRoom.
        val roomId = roomInfo?.roomId.orEmpty()
        viewModel.loadRoom(roomId)
    }

    private fun showPopupWindow() {
        // showReportPopup needs this lateinit to be set; initView builds it before the user can
        // tap imageView1.
        popupWindow = DropDownPopupWindow(reportBinding.root, -1, -1)
            .apply {
                isTouchable = true
                isOutsideTouchable = true
                isFocusable = true
                isClippingEnabled = false
                animationStyle = R.style.DropDown
            }
        reportBinding.root.setOnClickListener {
            popupWindow.dismiss()
        }
        reportBinding.text.setOnClickListener {
            // Reads the view model's copy, so before the fetch lands the tap does nothing and the
            // popup stays open.
            val info = viewModel.roomInfo.value ?: return@setOnClickListener
            ReportNavigator.openReportRoom(this, info.roomId, info.creatorUuid)
            popupWindow.dismiss()
        }
    }

    private fun showReportPopup() {
        popupWindow.showAtAnchor(binding.divider3, (-117).dp, -10.dp)
    }

    /**
     * Runs for the passed-in room and again on every view model update, so listeners and the
     * member adapter are recreated each time.
     */
    private fun bindRoomInfo(info: ChatRoomInfo) {
        Glide.with(this)
            .load("https://content.example/frontend/upload/AYFZFYW5evH81689065749435")
            .into(binding.imageView2)
        Glide.with(this)
            .load(info.creatorAvatar)
            .placeholder(R.drawable.placeholder_avatar)
            .centerCrop()
            .into(binding.imageView3)
        binding.imageView1.setOnClickListener {
            showReportPopup()
        }
        // A null or empty name shows the default name string, and the tag below falls back the
        // same way.
        binding.textView1.text = if (info.roomName.isNullOrEmpty()) {
            getString(app.locale.R.string.room_name_default)
        } else {
            info.roomName
        }
        // For example, number 3 and limitNumber 8 give the label followed by (3/8).
        binding.textView5.text = getString(app.locale.R.string.member_count_label) + "(${info.number}/${info.limitNumber})"
        binding.textView6.text = info.roomStyle
        binding.textView4.text = if (info.tag.isNullOrEmpty()) {
            getString(app.locale.R.string.tag_default)
        } else {
            info.tag
        }
        binding.textView2.setOnClickAction {
            // The block waits until the view is at least STARTED and is cancelled with the view
            // lifecycle.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val api = GlobalContext.get().get<GparkApi>()
                // Only the first emission is used; if it or its data is null, the game is entered
                // with an empty package name.
                val detail = api.fetchGameDetailSync(info.platformGameId)
                    .first()
                    ?.getData<GameDetailInfo>()
                // With no resIdBean, null is passed as the report bean.
                MgsGameRoomLauncher.enterMgsGame(
                    this@RoomDetailDialog,
                    packageName = detail?.pkg.orEmpty(),
                    gameId = info.platformGameId,
                    mgsBriefRoomInfo = MgsBriefRoomInfo(
                        roomIdFromCp = info.roomId,
                        roomName = info.roomName,
                        roomShowNum = null,
                        roomTags = null
                    ),
                    roomId = info.roomId,
                    fromToken = 0,
                    fromUuid = analytics.getIdStoreGroup().uuid,
                    reportResIdBean = resIdBean?.setSourceType(2007)
                )
                dismissAllowingStateLoss()
            }
        }
        val adapter = RoomMemberAdapter()
        adapter.replaceData(info.members)
        binding.recyclerView.adapter = adapter

        // The member group's visibility follows whether members is null or empty.
        binding.group.gone(info.members.isNullOrEmpty())
    }

    companion object {
        /**
         * Values are set directly on the new instance; the tag room names it in the caller's child
         * fragment manager.
         */
        fun show(fragment: Fragment, info: ChatRoomInfo, resIdBean: ResIdBean?, showEntrance: Boolean = false) {
            RoomDetailDialog().apply {
                this.roomInfo = info
                this.resIdBean = resIdBean
                this.showEntrance = showEntrance
            }.show(fragment.childFragmentManager, "room")
        }
    }

}
