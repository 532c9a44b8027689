package com.talrotix.gpark.ui.im.conversation

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.message.MessageListAdapter
import app.fragment.BaseFragment
import app.lifecycle2.showToastText
import app.navigation.ChatSettingNavigator
import app.storage3.viewBinding
import com.ly123.tes.mgs.im.model.UIMessage
import com.talrotix.gpark.databinding.FragmentConversationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A private conversation: its messages, and a text typed in the input sent through the IM. The more
 * icon opens the chat settings, whose result the page applies: cleared messages leave the list, a
 * deleted friend closes the conversation, a remark becomes its title.
 */
class IMConversationFragment : BaseFragment() {

    override val binding by viewBinding(FragmentConversationBinding::inflate)
    private val viewModel: IMConversationViewModel by viewModel()
    private val args by navArgs<IMConversationArgs>()

    override fun getPageName() = "im_conversation"

    override fun initView() {
        binding.titleText.text = args.title
        binding.backImage.setOnClickListener { findNavController().navigateUp() }
        binding.moreIcon.setOnClickListener {
            ChatSettingNavigator.openChatSettingForResult(this, args.otherUid) { clearMsg, deleteFriend, remark ->
                if (deleteFriend) findNavController().navigateUp() else viewModel.applySettings(clearMsg, remark)
            }
        }
        val adapter = MessageListAdapter(requireContext(), null)
        binding.messageList.adapter = adapter
        binding.sendButton.setOnClickListener {
            val text = binding.messageInput.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@setOnClickListener
            binding.messageInput.setText("")
            viewModel.sendText(args.otherUid, text)
        }
        viewModel.title.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) binding.titleText.text = it }
        viewModel.sendError.observe(viewLifecycleOwner) { if (it != null) showToastText(it) }
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            adapter.clearItems()
            messages.forEachIndexed { i, message -> adapter.addItem(UIMessage(message), i) }
            adapter.notifyDataSetChanged()
            binding.messageList.setSelection(adapter.count - 1)
        }
    }

    override fun loadData() {
        viewModel.loadMessages(args.otherUid, args.title)
    }

    override fun onDestroyView() {
        binding.messageList.adapter = null
        super.onDestroyView()
    }
}
