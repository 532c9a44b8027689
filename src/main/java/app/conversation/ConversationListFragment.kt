package app.conversation

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.navigation.ChatSettingNavigator
import app.storage3.viewBinding
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.ListStatus
import com.talrotix.gpark.data.model.im.ConversationMessage
import com.talrotix.gpark.databinding.FragmentConversationListBinding
import extension.pickDisplayName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The message center: the user's private conversations; a tap opens one.
 */
class ConversationListFragment : BaseFragment() {

    override val binding by viewBinding(FragmentConversationListBinding::inflate)
    private val viewModel: ConversationListViewModel by viewModel()

    private val conversationAdapter by lazy { ConversationAdapter(Glide.with(this)) }
    private val statusAdapter by lazy { ListStatusAdapter() }

    override fun getPageName() = "conversation_list"

    override fun initView() {
        binding.closeIcon.setOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(conversationAdapter, statusAdapter)
        conversationAdapter.setOnItemClickListener { _, position ->
            val item = conversationAdapter.getItem(position) as? ConversationMessage ?: return@setOnItemClickListener
            val friend = item.friendInfo
            ChatSettingNavigator.openIMConversation(
                this, friend.uuid, friend.pickDisplayName(), friend.isFriend, userPortrait = friend.avatar
            )
        }
        viewModel.conversations.observe(viewLifecycleOwner) { list ->
            conversationAdapter.setNewData(list)
            statusAdapter.submitStatus(
                if (list.isEmpty()) ListStatus.Empty(getString(R.string.empty_tip_common)) else ListStatus.Success
            )
        }
    }

    // The list loads on each resume (onResume), so a conversation just left shows its new last message.
    override fun loadData() = Unit

    override fun onResume() {
        super.onResume()
        viewModel.loadConversations()
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
