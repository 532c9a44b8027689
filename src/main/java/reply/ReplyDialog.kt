package reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.lifecycle2.toast
import com.talrotix.gpark.databinding.DialogReplyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The reply input of a comment of a circle post; a kept reply closes it. */
class ReplyDialog : DialogFragment() {

    private val replyRepository: ReplyRepository by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogReplyBinding.inflate(inflater, container, false)
        val gameId = requireArguments().getString(KEY_GAME_ID).orEmpty()
        val commentId = requireArguments().getString(KEY_COMMENT_ID)
        binding.tvSend.setOnClickListener {
            val text = binding.etReply.text.toString()
            if (text.isBlank()) return@setOnClickListener
            replyRepository.reply(text, commentId, gameId, null, null, null) { success, msg ->
                if (success) dismissAllowingStateLoss() else toast(msg)
            }
        }
        return binding.root
    }

    companion object {
        private const val KEY_GAME_ID = "gameId"
        private const val KEY_COMMENT_ID = "commentId"

        fun show(gameId: String, commentId: String?, fragmentManager: FragmentManager) {
            ReplyDialog().apply { arguments = bundleOf(KEY_GAME_ID to gameId, KEY_COMMENT_ID to commentId) }
                .show(fragmentManager, "reply")
        }
    }
}
