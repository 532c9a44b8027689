package app.community.comment

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.BaseDialogFragment
import app.lifecycle2.decodeParams
import app.lifecycle2.toBundle
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.databinding.CommunityDialogCommentBinding

/**
 * The comment input of a game's page: the text typed goes back to the opening fragment under the
 * params' requestKey, as a PostCommentContent, when the send icon is pressed; the dialog then
 * closes.
 */
class ArticleCommentInputDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_CONTENT = "content"

        fun show(
            fragment: Fragment,
            hint: String?,
            resId: String?,
            gameCircleName: String?,
            type: Int,
            dimAmount: Float,
            showEmoji: Boolean,
            requestKey: String,
            contentType: Int,
            imageCount: Int,
            acceptImageOnly: Boolean,
            callback: (PostCommentContent?) -> Unit
        ) {
            // A later show for the same requestKey replaces this listener.
            fragment.childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, bundle ->
                callback(bundle.getParcelable<Parcelable>(KEY_CONTENT) as? PostCommentContent)
            }
            ArticleCommentInputDialog().apply {
                arguments = ArticleCommentInputDialogParams(
                    hint, resId, gameCircleName, type, dimAmount, showEmoji, requestKey, contentType, imageCount, acceptImageOnly
                ).toBundle()
            }.show(fragment.childFragmentManager, "ArticleCommentInputDialog")
        }
    }

    val binding: CommunityDialogCommentBinding by LifecycleViewBindingProperty {
        CommunityDialogCommentBinding.inflate(layoutInflater)
    }

    private val params by lazy { requireArguments().decodeParams(ArticleCommentInputDialogParams::class.java) }

    override fun createBinding() = binding

    override fun getDimAmount(): Float = params.dimAmount

    override fun initView() {
        binding.commentInput.hint = params.hint
        binding.sendIcon.setOnClickListener {
            val content = PostCommentContent(binding.commentInput.text?.toString().orEmpty().trim(), null)
            // Nothing to send: the dialog stays open.
            if (!content.valid) return@setOnClickListener
            parentFragmentManager.setFragmentResult(params.requestKey, bundleOf(KEY_CONTENT to content))
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {}
}
