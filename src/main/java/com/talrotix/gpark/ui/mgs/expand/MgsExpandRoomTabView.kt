/*
 * Shows a room's member list with a title that carries the member count, and passes taps on three
 * buttons in each row to the ChatListener. Members live only in the adapter's data, and rows are
 * matched by openId. After an add, update, remove or full reset, updateCount rewrites the title so
 * the shown count follows the list size.
 */
package com.talrotix.gpark.ui.mgs.expand

import android.app.Application
import android.view.LayoutInflater
import android.widget.RelativeLayout
import mgs.callback.ChatListener
import com.meta.biz.mgs.data.model.Member
import com.talrotix.gpark.databinding.ViewMgsExpandRoomBinding
import app.lifecycle2.setVisible
import listadapter.MgsMemberAdapter
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.util2.DensityUtil

class MgsExpandRoomTabView(
    val app: Application,
    val metaApp: Application,
    val listener: ChatListener
) : RelativeLayout(metaApp) {
    private lateinit var binding: ViewMgsExpandRoomBinding
    private lateinit var adapter: MgsMemberAdapter

    /**
     * init must run before refresh, because refresh reads binding and adapter, which are lateinit
     * and throw if read before init assigns them.
     */
    init {
        init()
        refresh()
    }

    private fun init() {
        binding = ViewMgsExpandRoomBinding.inflate(LayoutInflater.from(metaApp), this, true)
        binding.emptyView.setVisible(
            DensityUtil.isTablet(
                context
            )
        )
        adapter = MgsMemberAdapter()
        // With no item animator, setItem and removeItem redraw rows at once, with no change
        // animation.
        binding.roomList.itemAnimator = null
        binding.roomList.adapter = adapter
        // The title starts with a count of 0; updateCount replaces it once members arrive.
        binding.titleText.text = metaApp.getString(ResourceIds.room_members_title, 0)
        adapter.addChildClickViewIds(R.id.voice_layout, R.id.chat_button, R.id.voice_icon)
        adapter.setOnChildClickListener { view, position ->
            when (view.id) {
                R.id.voice_layout -> {
                    // This button passes the member's uuid, while the other two pass its openId.
                    listener.onChatSent(adapter.data[position].uuid)
                }
                R.id.chat_button -> {
                    listener.onTextMessage(adapter.data[position].openId)
                }
                R.id.voice_icon -> {
                    val item = adapter.data[position]
                    // The flag is the opposite of the current state: a member with isOpenAudio
                    // true gives false.
                    listener.onVoiceCommand(
                        !item.isOpenAudio,
                        item.openId,
                        "2"
                    )
                }
            }
        }
    }

    fun addMember(member: Member) {
        adapter.addItem(member)
        updateCount()
    }

    /**
     * Linear scan that returns the first row with the same openId, or -1 if there is none.
     */
    private fun indexOfMember(member: Member): Int {
        adapter.data.forEachIndexed { index, item ->
            if (member.openId == item.openId) {
                return index
            }
        }
        return -1
    }

    fun updateMember(member: Member) {
        val index = indexOfMember(member)
        adapter.setItem(index, member)
        updateCount()
    }

    /**
     * Unlike updateMember, this does nothing for an unknown openId and leaves the title as it is.
     */
    fun replaceMember(member: Member) {
        val index = indexOfMember(member)
        if (index < 0) {
            return
        }
        if (index < adapter.data.size) {
            adapter.setItem(index, member)
        }
    }

    fun removeMember(member: Member) {
        val index = indexOfMember(member)
        adapter.removeItem(index)
        updateCount()
    }

    fun setMembers(members: List<Member>) {
        // Clearing first means the list ends as exactly the given members, in their order; an
        // empty list gives a count of 0.
        adapter.clearData()
        adapter.addData(members)
        updateCount()
    }

    fun updateCount() {
        binding.titleText.text =
            metaApp.getString(ResourceIds.room_members_title, adapter.data.size)
    }

    fun refresh() {
        updateCount()
    }
}
