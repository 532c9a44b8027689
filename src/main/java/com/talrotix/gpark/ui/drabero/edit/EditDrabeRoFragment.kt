/*
 * A screen where the user gives a game or AI bot a star rating and a written review, then submits
 * it through EditDrabeRoViewModel. initView fills the form from the navigation arguments, wires
 * the listeners and observes four ViewModel streams; loadData may then fetch the user's existing
 * review, which sets the rating, the text and commentId. On submit, an empty commentId publishes a
 * new game review, a non-empty one updates it, and without a gameId a bot review is published. A
 * successful result posts a fragment result and pops the back stack, and a login signal opens
 * login. The rating and content fields decide whether the submit button is enabled.
 */
package com.talrotix.gpark.ui.drabero.edit

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.databinding.FragmentEditDrabeRoBinding
import com.talrotix.gpark.ui.view.RatingView
import app.drabero.edit.EditDrabeRoFragmentArgs
import app.drabero.edit.EditDrabeRoViewModel
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnClickAction
import app.lifecycle2.showToastText
import router.LoginRouter
import app.logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import app.util2.DateUtils
import com.google.android.material.internal.TextWatcherAdapter

class EditDrabeRoFragment : BaseFragment() {

    override val binding: FragmentEditDrabeRoBinding by LifecycleViewBindingProperty {
        FragmentEditDrabeRoBinding.inflate(layoutInflater)
    }

    private val reviewViewModel: EditDrabeRoViewModel by viewModel()

    private val args: EditDrabeRoFragmentArgs by navArgs()

    /**
     * Starts null, but initData sets it from args.attitude during initView, so it is normally
     * non-null once the view exists.
     */
    private var rating: Int? = null
    private var content: String? = null
    private var wordsLimit = 0L
    private var errMsg = "Write a Review"
    /**
     * Stays empty until an existing review is applied; onSubmitClick uses it to choose between
     * publishing and updating.
     */
    private var commentId = ""

    private var textWatcher: TextWatcherAdapter? = null

    override fun getPageName(): String = "game_review"

    /**
     * Built once, on the first analytics event, and merged into every event; gameid falls back to
     * botId when gameId is null or empty.
     */
    private val baseParams by lazy {
        val gameId = args.gameId
        val botId = args.botId
        HashMap<String, Any?>().apply {
            put("gameid", if (TextUtils.isEmpty(gameId)) botId else gameId)
            put("from", 1)
        }
    }

    override fun initView() {
        initData()
        observeData()
    }

    override fun loadData() {
        // The request is made only when the flag is set and gameId is non-null;
        // applyExistingReview hides the loading view when the result arrives.
        if (args.needFetchReview) {
            binding.loadingView.setLoading() // show Loading
            val gameId = args.gameId
            if (gameId != null) {
                reviewViewModel.fetchMyReviewData(gameId)
            }
        }
    }


    private fun observeData() {

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // handlers never touch a stale binding.
        reviewViewModel.appraise.observe(viewLifecycleOwner, ::applyExistingReview)
        reviewViewModel.fetchResult.observe(viewLifecycleOwner, ::handleSubmitResult)
        reviewViewModel.needLogin.observe(viewLifecycleOwner, ::handleReviewPosted)
        reviewViewModel.uuidResult.observe(viewLifecycleOwner, ::handleMessage)
    }

    /**
     * first is the success flag; second is the review id on success, and is only logged on
     * failure.
     */
    private fun handleSubmitResult(result: Pair<Boolean, String?>) {
        binding.loadingView.hideLoading()
        val success = result.first
        val reviewId = result.second
        if (success) {
            EventTracker.dispatch(
                AnalyticsEvents.POST_REPLY_LIKE_CLICK,
                {
                    putAll(baseParams)
                    put("reviewid", reviewId ?: "")
                    put("start_count", rating ?: 0)
                    put("content", content ?: "")
                    put("time", DateUtils.getCurrentTime())
                }
            )
            // Set before popBackStack so the previous screen can refresh its copy of the review.
            setFragmentResult(
                "request_success_update_my_review", bundleOf(
                    "update_review" to success
                )
            )
            findNavController().popBackStack()
        } else {
            Logger2.log("sub`mitLiveData message $reviewId")
        }
    }

    /**
     * The Boolean value is ignored; any emission hides the loading view and routes to login with
     * the source "post_review".
     */
    private fun handleReviewPosted(isReview: Boolean) {
        binding.loadingView.hideLoading()
        LoginRouter.login(requireContext(), "post_review")
    }

    private fun handleMessage(msg: String?) {
        showToastText(msg)
    }

    /**
     * A null appraise means there is no existing review, so the form keeps the values taken from
     * the arguments.
     */
    private fun applyExistingReview(appraise: GameAppraiseData?) {
        binding.loadingView.hideLoading()
        if (appraise != null) {
            isReview = true
            commentId = appraise.commentId
            // The review's score becomes the rating; a failed score conversion is ignored, which
            // leaves the rating taken from the arguments.
            try {
                binding.ratingView.rating = appraise.score.toFloat()
                rating = binding.ratingView.rating.toInt()
            } catch (e: Exception) {

            }
            if (!TextUtils.isEmpty(appraise.content)) {
                // The text watcher is already registered at this point, so setText also updates
                // content and the submit button.
                binding.editText.setText(appraise.content)
            }
        }
    }

    private fun setupListeners() {
        binding.button.setOnClickAction {
            onSubmitClick(it)
        }

        // Kept in a field so onDestroyView can unregister this exact instance.
        textWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                content = s.toString()
                updateSubmitButton()
            }
        }
        binding.editText.addTextChangedListener(textWatcher)

        // Tied to viewLifecycleOwner, so it is removed with the view; system back does the same
        // tracking and pop as the title bar's back button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            createBackPressedCallback()
        )
    }

    private fun onSubmitClick(view: View) {
        if (rating == null) {
            return
        }
        val ratingNum = rating!!
        binding.loadingView.setLoading() // show Loading
        EventTracker.dispatch(
            AnalyticsEvents.C_EVENT_GAME_FEED_VIDEO_CLICK,
            {
                putAll(baseParams)
                put("type", getType())
                put("rate", ratingNum)
            }
        )

        Logger2.log("isReview $isReview")

        val gameId = args.gameId
        val botId = args.botId
        // gameId takes precedence over botId; note that updateDrabeRo takes the text before
        // gameId, unlike publishDrabeRo.
        if (gameId != null) {
            if (commentId.isEmpty()) {
                reviewViewModel.publishDrabeRo(
                    gameId,
                    binding.editText.text.toString(),
                    ratingNum,
                    RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
                )
            } else {
                reviewViewModel.updateDrabeRo(
                    binding.editText.text.toString(),
                    gameId,
                    commentId,
                    ratingNum
                )
            }
        } else if (botId != null) {
            reviewViewModel.publishAiBotReview(
                botId, binding.editText.text.toString(), ratingNum,
                RequestGameReviewsParam.MODULE_TYPE_AI_BOT
            )
        }
    }

    private fun initData() {

        binding.titleBar.setOnBackClickedListener {
            onBackClick(it)
        }

        // The same argument feeds both the view and the rating field, so the form starts
        // consistent with the incoming rating.
        binding.ratingView.rating = args.attitude.toFloat()

        rating = args.attitude.toInt()
        binding.ratingView.setOnRatingChangedListener(
            ratingListener
        )

        wordsLimit = args.lengthLimit

        // With a null or empty errorMessage the hint keeps its default text.
        if (!TextUtils.isEmpty(args.errorMessage)) {
            errMsg = args.errorMessage ?: getString(ResourceIds.review_hint)
        }

        binding.editText.hint = errMsg

        Logger2.log("initData wordsLimit=$wordsLimit errMsg=$errMsg")

        // Runs before any listener exists, so the button starts disabled when the text is empty.
        updateSubmitButton()

        setupListeners()

        EventTracker.dispatch(
            AnalyticsEvents.POST_SHOW_REPLIES_CLICK,
            {
                putAll(baseParams)
            }
        )
    }

    private fun onBackClick(view: View) {
        trackClose()
        findNavController().popBackStack()
    }

    private val ratingListener by lazy {
        object : RatingView.OnRatingChangeListener {
            override fun onRatingStart(rating: Float) {
            }

            /**
             * Only the end value is kept, truncated toward zero: 3.5 becomes 3.
             */
            override fun onRatingChanged(startRating: Float, endRating: Float) {
                this@EditDrabeRoFragment.rating = endRating.toInt()
                updateSubmitButton()
            }
        }
    }

    // Submit is enabled only with a rating and a text longer than the words limit
    private fun updateSubmitButton() {
        // Example: with wordsLimit 10, a 10-character text gives 10 > 10, which is false, so the
        // button is disabled; 11 characters enable it. content is set only by the text watcher.
        val valid = !TextUtils.isEmpty(binding.editText.text)
                && rating != null
                && (content?.length ?: 0) > wordsLimit
        binding.button.isEnabled = valid
        binding.button.alpha = if (valid) 1.0f else 0.5f
    }


    private var isReview = false
    /**
     * Depends on whether the appraise LiveData holds a value, not on isReview or commentId.
     */
    private fun getType(): String {
        return if (reviewViewModel.appraise.value == null) "write" else "edit"
    }



    /**
     * Sent from both the title-bar back action and the system back callback, before the back stack
     * is popped.
     */
    private fun trackClose() {
        EventTracker.dispatch(
            AnalyticsEvents.ADD_POST_PUBLISH_SUCCESS,
            {
                putAll(baseParams)
                put("type", getType())
            }
        )
    }

    private fun createBackPressedCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            trackClose()
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView while the binding is still reachable.
        binding.editText.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    companion object
}
