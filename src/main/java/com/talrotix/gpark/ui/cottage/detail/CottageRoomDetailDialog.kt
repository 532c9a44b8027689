/*
 * Shows a cottage room's details in a bottom sheet and, on request, enters that room's game. The
 * show method packs the room id, ResIdBean and source into the arguments. The initView step reads
 * them and subscribes to the view model's room info and game package. The initData step loads the
 * room info, which fills the views and wires the enter click. A click asks the view model for the
 * game package and logs an event. When the package arrives, the game is launched and the dialog
 * dismisses itself.
 */
package com.talrotix.gpark.ui.cottage.detail

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseBottomSheetDialogFragment
import app.lifecycle2.setOnSafeClickListener
import app.mgs.launch.MgsGameRoomLauncher
import app.room.RoomMemberAdapter
import app.storage3.viewBinding
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import com.talrotix.gpark.databinding.DialogCottageRoomDetailBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import mgs.interactor.AccountStore
import mgs.interactor.EditorInteractor
import org.koin.android.ext.android.inject
import cottage.CottageRoomDetailViewModel

class CottageRoomDetailDialog : BaseBottomSheetDialogFragment() {

    override fun getThemeRes() = R.style.DarkBottomSheetDialog

    /**
     * Stays null when the "roomId" argument is missing, and then initData loads nothing.
     */
    private var roomId: String? = null
    private var from: String = ""
    private var resIdBean: ResIdBean? = null

    override fun getPageName(): String = ""

    override fun getHeightRatio(): Float = 0f

    override fun needsBriveRix(): Boolean = false

    private val viewModel: CottageRoomDetailViewModel by inject()
    private val repository: EditorInteractor by inject()
    private val accountStore: AccountStore by inject()
    val binding: DialogCottageRoomDetailBinding by viewBinding(DialogCottageRoomDetailBinding::inflate)
    override fun createBinding() = binding

    override fun initView() {
        initArguments()
    }

    private fun initArguments() {
        roomId = arguments?.getString("roomId")
        from = arguments?.getString("from") ?: ""
        resIdBean = arguments?.getSerializable("resIdBean") as? ResIdBean

        // Both observers use viewLifecycleOwner, so they stop delivering once the dialog's view is
        // destroyed.
        viewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            onRoomInfoChanged(roomInfo)
        }
        // Every non-blank package emitted here launches the game, so entering the room runs
        // through this observer rather than through the click handler.
        viewModel.gamePkg.observe(viewLifecycleOwner) { gamePkg ->
            onContentSelected(gamePkg)
        }
    }

    override fun initData() {
        // Depends on initArguments having already set roomId; if it has not, nothing is loaded.
        roomId?.let { viewModel.loadRoomInfo(it) }
    }

    private fun onRoomInfoChanged(roomInfo: CottageRoomInfo?) {
        // A null emission is ignored and leaves the previously shown content in place.
        roomInfo ?: return
        showRoomInfo(roomInfo)
    }

    private fun onContentSelected(gamePkg: String?) {
        // Entering needs both loaded room info and a non-blank package; a null, empty or blank
        // package does nothing.
        val roomInfo = viewModel.roomInfo.value ?: return
        if (gamePkg.isNullOrBlank()) {
            return
        }
        enterRoom(roomInfo.roomId, roomInfo.gameId, gamePkg)
    }

    private fun enterRoom(roomId: String, gameId: String, gamePkg: String) {
        // Only the room id is filled in; the other fields are zero or null.
        val roomInfo = MgsBriefRoomInfo(0, roomId, 0, null, null, 0, null)
        val myUserId = accountStore.accountId
        // The current account id is passed as fromUuid, and a present ResIdBean gets source type
        // 2009 before it is reported.
        MgsGameRoomLauncher.enterMgsGame(
            this,
            packageName = gamePkg,
            gameId = gameId,
            mgsBriefRoomInfo = roomInfo,
            roomId = "CottageRoomDetailDialog",
            fromToken = 0,
            fromUuid = myUserId,
            reportResIdBean = resIdBean?.setSourceType(2009)
        )
        // Allowing state loss keeps the dismissal from throwing if the fragment state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    private fun showRoomInfo(roomInfo: CottageRoomInfo) {
        Glide
            .with(this)
            .load(roomInfo.image)
            .placeholder(R.drawable.placeholder_room)
            .error(R.drawable.placeholder_room)
            .centerCrop()
            .into(binding.coverImage)

        Glide
            .with(this)
            .load(roomInfo.ownerAvatar)
            .placeholder(R.drawable.placeholder_avatar)
            .circleCrop()
            .into(binding.iconImage)

        binding.titleText.text = roomInfo.description
        binding.infoText.text = roomInfo.ownerNickname
        // The label is followed by current and maximum members, for example number 3 and limit 10
        // give the label then "3/10".
        val roomMemberCountText = "${getString(R.string.room_member_count)}${roomInfo.number}/${roomInfo.limitNumber}"
        binding.actionText.text = roomMemberCountText

        // A new adapter is built on every room info update, replacing the whole member list.
        binding.recyclerView.adapter = RoomMemberAdapter().apply { replaceData(roomInfo.members) }

        // Each update sets the listener again, and the new one replaces the old.
        binding.cottageDetail.setOnSafeClickListener {
            onEnterClicked(it)
        }
    }

    private fun onEnterClicked(view: View) {
        // Does nothing until room info has loaded.
        val roomInfo = viewModel.roomInfo.value
            ?: return
        viewModel.loadGamePkg(roomInfo.gameId)
        // Holds "" when no source was passed in.
        val showCategoryIdValue = from
        EventTracker.track(
            AnalyticsEvents.GAME_REVIEW_ITEM_SHOW,
            mapOf(
                "show_categoryid" to showCategoryIdValue,
                "userid" to roomInfo.ownerUuid,
                "homename" to roomInfo.description,
                "onlinenumber" to roomInfo.number,
                "roomid" to roomInfo.roomId
            )
        )
    }

    companion object {
        /**
         * A null from is stored in the bundle as null and is read back as "".
         */
        fun show(fragment: Fragment, roomId: String, resIdBean: ResIdBean?, from: String?) {
            val dialog = CottageRoomDetailDialog()
            dialog.arguments = bundleOf(
                "roomId" to roomId,
                "resIdBean" to resIdBean,
                "from" to from
            )
            // The dialog is attached through the given fragment's child fragment manager.
            dialog.show(fragment.childFragmentManager, "CottageRoomDetailDialog")
        }
    }
}
