package app.conversation

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.navigation.ChatSettingNavigator
import app.navigation.NavigationHelper
import app.util2.GsonUtil
import app.storage3.viewBinding
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.ListStatus
import com.talrotix.gpark.data.model.editor.EditorNotice.OuterShowNotice
import com.talrotix.gpark.data.model.im.AbsConversationMessage
import com.talrotix.gpark.data.model.im.ConversationMessage
import com.talrotix.gpark.databinding.FragmentConversationListBinding
import extension.pickDisplayName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The message center: the user's system notice groups, then the creation, operation and post notices, above
 * the user's private conversations; a tap on a group opens its notices (the friend-request group, the
 * friend-request list), on a notice row its type's notices, on a conversation the conversation.
 */
class ConversationListFragment : BaseFragment() {

    override val binding by viewBinding(FragmentConversationListBinding::inflate)
    private val viewModel: ConversationListViewModel by viewModel()

    private val conversationAdapter by lazy { ConversationAdapter(Glide.with(this)) }
    private val statusAdapter by lazy { ListStatusAdapter() }
    private val sysHeaderAdapter by lazy { SysHeaderAdapter() }

    override fun getPageName() = "conversation_list"

    override fun initView() {
        binding.closeIcon.setOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(sysHeaderAdapter, conversationAdapter, statusAdapter)
        sysHeaderAdapter.setOnItemClickListener { _, position ->
            val info = sysHeaderAdapter.getItem(position)
            if (info.isRequestFriend) {
                NavigationHelper.navigate(this, R.id.friendRequestList)
            } else {
                ChatSettingNavigator.openGameCard(
                    this, info.groupId, info.groupContentType, info.title, info.unread.toLong(), info.type,
                    info.gameId, info.tabList?.let { GsonUtil.toJson(it) }, playTime = info.icon
                )
            }
        }
        viewModel.sysHeaders.observe(viewLifecycleOwner) { sysHeaderAdapter.setNewData(it) }
        conversationAdapter.setOnItemClickListener { _, position ->
            val notice = (conversationAdapter.getItem(position) as? AbsConversationMessage.NoticeConversation)?.notice
            if (notice != null) return@setOnItemClickListener NavigationHelper.navigate(this, when (notice.type) {
                OuterShowNotice.TYPE_EDITOR -> R.id.editorNoticeList
                OuterShowNotice.TYPE_OPERATION -> R.id.operationNoticeList
                else -> R.id.postNotice
            })
            val item = conversationAdapter.getItem(position) as? ConversationMessage ?: return@setOnItemClickListener
            val friend = item.friendInfo
            ChatSettingNavigator.openIMConversation(
                this, friend.uuid, friend.pickDisplayName(), friend.isFriend, userPortrait = friend.avatar
            )
        }
        viewModel.notices.observe(viewLifecycleOwner) { conversationAdapter.setNewData(it + viewModel.conversations.value.orEmpty()) }
        viewModel.conversations.observe(viewLifecycleOwner) { list ->
            conversationAdapter.setNewData(viewModel.notices.value.orEmpty() + list)
            statusAdapter.submitStatus(
                if (list.isEmpty()) ListStatus.Empty(getString(R.string.empty_tip_common)) else ListStatus.Success
            )
        }
    }

    // The list loads on each resume (onResume), so a conversation just left shows its new last message
    // and a notice group or notice row just read its new unread count.
    override fun loadData() = Unit

    override fun onResume() {
        super.onResume()
        viewModel.loadSysHeaders()
        viewModel.loadNotices()
        viewModel.loadConversations()
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
