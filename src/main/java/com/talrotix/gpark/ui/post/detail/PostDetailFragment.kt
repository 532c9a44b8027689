/*
 * Shows one post above its paged comments and lets the user like, reply to, or write on the post
 * or a comment. initView builds a ConcatAdapter of a header adapter for the post and a comment
 * adapter, wires their clicks, and sets up the input box; loadData then requests the post and
 * starts collecting comment pages. The fields postUid and commentId hold the current send target.
 * Tapping the post, or a post emission, sets postUid, while tapping a comment clears it and sets
 * commentId, so the send button routes to sendComment or sendReply. All network work runs in
 * coroutines bound to the view lifecycle.
 */
package com.talrotix.gpark.ui.post.detail

import mgs.interactor.AccountStore
import adapter.bindLoadMore
import analytics.PostEvents
import analytics.PostTrackers
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.ModuleType
import com.talrotix.gpark.data.model.post.PostCommentBean
import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.databinding.FragmentPostDetailBinding
import app.lifecycle2.navigateUp as popBack
import app.lifecycle2.setOnClick
import app.lifecycle2.toast as showToast
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import app.dialog.MoreDialog
import interaction.InteractionRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import postdetail.CommentAdapter
import postdetail.PostDetailFragmentArgs
import postdetail.PostViewModel
import reply.ReplyDialog
import reply.ReplyRepository
import mgs.interactor.AccountStore as UserInfoInteractor
import app.util2.KeyboardUtils as KeyboardUtil

class PostDetailFragment : BaseFragment() {
    companion object

    /**
     * Navigation arguments: uid of the post, gameId used for tracking and sending, plus the
     * optional commentId, text and showKeyboard that loadData acts on.
     */
    internal val args: PostDetailFragmentArgs by navArgs()
    override val binding: FragmentPostDetailBinding by LifecycleViewBindingProperty {
        FragmentPostDetailBinding.inflate(layoutInflater)
    }

    private val postViewModel: PostViewModel by viewModel()
    private val interactionRepository: InteractionRepository by viewModel()
    private val replyRepository: ReplyRepository by viewModel()
    /**
     * One Glide request manager scoped to this fragment, shared by both adapters and released with
     * it.
     */
    private val glideRequests: RequestManager by lazy {
        Glide.with(this)
    }
    internal val headerAdapter: PostDetailHeaderAdapter by lazy {
        // The adapter's own callback is ignored; header clicks are handled by the listeners set in
        // initView.
        PostDetailHeaderAdapter(glideRequests) { _, _ -> }
    }
    internal val commentAdapter: CommentAdapter by lazy {
        CommentAdapter(glideRequests)
    }

    /**
     * Target for sendComment; null or empty means the input is not aimed at the post.
     */
    private var postUid: String? = null
    /**
     * Target for sendReply, used only when postUid is null or empty.
     */
    private var commentId: String? = null

    override fun getPageName(): String = "PostDetail"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            popBack()
        }

        // Header adapter goes first so the post renders above the comments in one list.
        binding.rv.adapter = ConcatAdapter(headerAdapter, commentAdapter)
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        commentAdapter.bindLoadMore(viewLifecycleOwner, binding.srl)
        // Only these view ids reach the child click listener below.
        headerAdapter.addChildClickViewIds(R.id.post_like_action, R.id.post_reply_action, R.id.post_more_action)
        headerAdapter.setOnChildClickListener { view, position ->
            val post = headerAdapter.getItem(position)
            when (view.id) {
                R.id.post_like_action -> {
                    PostTrackers.track(PostEvents.likeEvent()) { map ->
                        map["gameid"] = args.gameId
                        map["resid"] = post.postId ?: ""
                    }
                    // Type 1 is passed for like and 2 for reply, forwarded unchanged to reaction
                    // with target kind 1.
                    handlePostAction(post, position, 1)
                }

                R.id.post_reply_action -> {
                    PostTrackers.track(PostEvents.replyEvent()) { map ->
                        map["gameid"] = args.gameId
                        map["resid"] = post.postId ?: ""
                    }
                    handlePostAction(post, position, 2)
                }

                R.id.post_more_action -> {
                    showPostMoreMenu(post)
                }
            }
        }
        headerAdapter.setOnItemClickListener { _, position ->
            val post = headerAdapter.getItem(position)
            Logger.tag("Post-Detail")
                .d("Post nickname:${post.nickname} uid:${post.uid} content:${post.content}")
            // Clearing first drops any earlier comment target, so sending goes to the post.
            resetInputState()
            // A null uid becomes an empty string, which the send check treats as no target.
            postUid = post.uid ?: ""
            binding.input.hint = "@${post.nickname}"
            KeyboardUtil.showKeyboard(binding.input)
            PostTrackers.track(PostEvents.commentEvent()) { map ->
                map["gameid"] = args.gameId
                map["resid"] = post.postId ?: ""
            }
        }
        commentAdapter.setClickIds(
            intArrayOf(
                R.id.post_more_action,
                R.id.comment_like_action,
                R.id.post_like_action,
                R.id.post_reply_action,
                R.id.post_more_action
            )
        )
        commentAdapter.setOnItemClickListener { view, position ->
            val comment =
                commentAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            when (view.id) {
                R.id.post_more_action -> {
                    showCommentMoreMenu(comment)
                }

                // This id opens ReplyDialog for the tapped comment instead of reacting to it.
                R.id.comment_like_action -> {
                    ReplyDialog.show(
                        args.gameId, comment.commentId ?: "", childFragmentManager
                    )
                }

                R.id.post_like_action -> {
                    PostTrackers.track(PostEvents.likeEvent()) { map ->
                        map["gameid"] = args.gameId
                        map["resid"] = comment.commentId ?: ""
                    }
                    // Same type codes as the header, but reactComment sends target kind 3.
                    handleCommentAction(comment, position, 1)
                }

                R.id.post_reply_action -> {
                    PostTrackers.track(PostEvents.replyEvent()) { map ->
                        map["gameid"] = args.gameId
                        map["resid"] = comment.commentId ?: ""
                    }
                    handleCommentAction(comment, position, 2)
                }
            }
        }
        commentAdapter.setOnItemChildClickListener { _, position ->
            val comment = commentAdapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            Logger.tag("Post-Detail")
                .d("Commnet nickname:${comment.nickname} commentId:${comment.commentId} content:${comment.content}")
            // Resetting clears postUid, so only commentId is set and send routes to sendReply.
            resetInputState()
            commentId = comment.commentId
            binding.input.hint = "@${comment.nickname}"
            KeyboardUtil.showKeyboard(binding.input)
            PostTrackers.track(PostEvents.commentEvent()) { map ->
                map["gameid"] = args.gameId
                map["resid"] = comment.commentId ?: ""
            }
        }

        // Reloads the user's avatar each time the account live data emits; a null info loads a
        // null model.
        GlobalContext.get().get<UserInfoInteractor>().userInfoLiveData.observe(viewLifecycleOwner) { info ->
            Glide.with(this).load(info?.portrait).circleCrop().into(binding.icon)
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The send button's click handler is replaced on every text change. Empty text gives a
            // hint toast and the disabled icon. Otherwise the handler captures the live Editable,
            // so it sends whatever the box holds at click time.
            override fun afterTextChanged(s: Editable?) {
                binding.send.apply {
                    if (s.isNullOrEmpty()) {
                        setOnClick {
                            showToast(R.string.post_input_hint)
                        }
                        setImageResource(R.drawable.ic_send_disabled)
                    } else {
                        setOnClick {
                            Logger.tag("Post-Detail").i("Send postUid:$postUid commentId:$commentId")
                            // postUid is checked first, so if both targets were set the post
                            // comment wins; with neither set the tap does nothing.
                            if (postUid?.isNotEmpty() == true) {
                                sendComment(s)
                            } else if (commentId?.isNotEmpty() == true) {
                                sendReply(s)
                            }
                        }
                        setImageResource(R.drawable.ic_send)
                    }
                }
            }

        })

        // Each non-null post emission re-aims the input at the post and overwrites postUid,
        // without clearing commentId.
        postViewModel.postFlow.observe(viewLifecycleOwner) {
            Logger.tag("Post-Detail").i("postFlow $it")
            if (it != null) {
                postUid = it.uid ?: ""
                binding.input.hint = "@${it.nickname}"
                headerAdapter.setData(it)
            }
        }
        // Collects postFlowCollect for as long as the view exists, discarding values and skipping
        // consecutive duplicates.
        viewLifecycleOwner.lifecycleScope.launch {
            postViewModel.postFlowCollect().distinctUntilChanged().collect { }
        }
    }

    override fun loadData() {
        postViewModel.loadPost(args.uid)
        // collectComments suspends while collecting, so it gets its own coroutine, keeping the
        // delayed block below from waiting on it.
        viewLifecycleOwner.lifecycleScope.launch {
            collectComments()
        }
        // Opens the reply dialog or the keyboard requested by the arguments
        viewLifecycleOwner.lifecycleScope.launch {
            // Acts after a 1000 ms delay. Non-empty text opens ReplyDialog for args.commentId;
            // otherwise showKeyboard focuses the input.
            delay(1000)
            if (!args.text.isNullOrEmpty()) {
                ReplyDialog.show(
                    args.gameId, args.commentId, childFragmentManager
                )
            } else if (args.showKeyboard) {
                KeyboardUtil.showKeyboard(binding.input)
                PostTrackers.track(PostEvents.commentEvent()) { map ->
                    map["gameid"] = args.gameId
                }
            }
        }

    }

    /**
     * Started from the comment "more" dialog; each emission of subComments refreshes the whole
     * comment list.
     */
    private fun loadSubComments(bean: PostCommentBean) {
        viewLifecycleOwner.lifecycleScope.launch {
            postViewModel.subComments(bean.commentId ?: "")
                .collect {
                    commentAdapter.refresh()
                }
        }
    }

    /**
     * Started from the post "more" dialog; each emission of the like flow rebinds the header with
     * the same post object.
     */
    private fun observePostInteraction(post: PostList) {
        viewLifecycleOwner.lifecycleScope.launch {
            interactionRepository.postLikeFlow(post.postId ?: "").collect {
                headerAdapter.setData(post)
            }
        }
    }

    private suspend fun collectComments() {
        // Requests comments in pages of 20 for the community module, with an empty commentId when
        // none was passed. collectLatest cancels handling of an older emission when a newer one
        // arrives.
        postViewModel.comments(ModuleType.COMMUNITY.value, args.uid, args.commentId ?: "", 20, null)
            .collectLatest {
                commentAdapter.submitData(it)
            }
    }

    /**
     * Clears both targets and the text. Clearing the text fires afterTextChanged, which puts the
     * send button back into its disabled state.
     */
    private fun resetInputState() {
        postUid = null
        commentId = null
        binding.input.hint = ""
        binding.input.text.clear()
    }

    /**
     * Target kind 3 marks a comment reaction; each emission redraws only the row at position.
     */
    private suspend fun reactComment(bean: PostCommentBean, position: Int, type: Int) {
        interactionRepository.reaction(bean.commentId ?: "", type, 3).collect {
            commentAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Target kind 1 marks a post reaction; only the header row at position is redrawn.
     */
    private suspend fun reactPost(post: PostList, position: Int, type: Int) {
        interactionRepository.reaction(post.postId ?: "", type, 1).collect {
            headerAdapter.notifyItemChanged(position)
        }
    }

    private fun sendComment(editable: Editable) {
        // Guards against a null target; empty strings pass here but never reach this method from
        // the send button.
        if (postUid == null) return
        // Limit is 400 characters: 400 is sent, 401 shows the too-long toast and nothing is
        // tracked or sent.
        if (editable.length > 400) {
            showToast(R.string.post_too_long)
            return
        }
        PostTrackers.track(PostEvents.sendEvent()) { map ->
            map["type"] = 1
            map["gameid"] = args.gameId
            map["resid"] = postUid ?: ""
        }
        postViewModel.sendComment(
            args.gameId,
            postUid,
            ModuleType.COMMUNITY.value,
            args.uid,
            editable.toString()
        ) { success, msg ->
            if (success) {
                // On success the input is cleared, the keyboard hidden and the comment list
                // refreshed so the new entry can appear.
                resetInputState()
                KeyboardUtil.hideKeyboard(binding.input)
                showToast("send success")
                commentAdapter.refresh()
            } else {
                showToast(msg)
            }
        }
    }

    private fun sendReply(editable: Editable) {
        // No length limit is applied to replies.
        if (commentId == null) return
        PostTrackers.track(PostEvents.sendEvent()) { map ->
            map["type"] = 2
            map["gameid"] = args.gameId
            map["resid"] = commentId ?: ""
        }
        replyRepository.reply(
            editable.toString(),
            commentId,
            args.gameId,
            null, null, null
        ) { success, msg ->
            if (success) {
                resetInputState()
                KeyboardUtil.hideKeyboard(binding.input)
                showToast("send success")
                commentAdapter.refresh()
            } else {
                showToast(msg)
            }
        }
    }

    private fun showCommentMoreMenu(comment: PostCommentBean) {
        MoreDialog()
            .apply {
                // The dialog action is enabled only when the comment's author uid equals the
                // signed-in account's uuid.
                setActionEnabled(comment.uid == GlobalContext.get().get<AccountStore>().uuid)
                setOnActionListener { loadSubComments(comment) }
            }
            .show(childFragmentManager, "more")
    }

    private fun showPostMoreMenu(post: PostList) {
        MoreDialog()
            .apply {
                // Same author check as for comments, against the post's uid.
                setActionEnabled(post.uid == GlobalContext.get().get<AccountStore>().uuid)
                setOnActionListener { observePostInteraction(post) }
            }
            .show(childFragmentManager, "headermore")
    }

    /**
     * Launched so the click handler returns at once; the coroutine is cancelled when the view is
     * destroyed.
     */
    private fun handleCommentAction(bean: PostCommentBean, position: Int, type: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            reactComment(bean, position, type)
        }
    }

    private fun handlePostAction(post: PostList, position: Int, type: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            reactPost(post, position, type)
        }
    }
}
