/*
 * Sends a friend request: navigation arguments fill the header, and a greeting built from the
 * signed-in user's nickname prefills the message. Submitting checks the network and passes the
 * target uuid, game id and typed message to the view model. The view model's state LiveData then
 * drives the loading view, a success toast with navigation up, or failure handling by API code.
 * Views are set up before the state is observed.
 */
package com.talrotix.gpark.ui.friend.friendapply

import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.FragmentFriendApplyBinding
import app.fragment.BaseFragment
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.WebDataHelper
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.lifecycle2.singleClick
import app.lifecycle2.visible
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import mgs.interactor.AccountStore
import mgs.interactor.UserManager
import navargs.FriendApplyArgs
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import kotlin.LazyThreadSafetyMode

class FriendApplyFragment : BaseFragment() {
    override fun getPageName(): String {
        return "friend_apply"
    }

    override fun initView() {
        initViews()
        observeViewModel()
    }

    override fun loadData() {

    }

    /**
     * Reads the navigation arguments lazily on first access. A fragment created without an
     * arguments bundle throws IllegalStateException here instead of getting defaults.
     */
    private val args by NavArgsLazy(FriendApplyArgs::class) {
        this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FriendApplyViewModel>()
    }

    private val userService: AccountStore by lazy { GlobalContext.get().get<AccountStore>() }

    private val userManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserManager>()
    }

    override val binding by LifecycleViewBindingProperty {
        FragmentFriendApplyBinding.inflate(bindingLayoutInflater())
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun initViews() {
        binding.toolbar.setOnBackClickedListener { onBackClicked() }
        Glide.with(this)
            .load(args.avatar_uri)
            .error(AvatarOptions.option)
            .into(binding.ivIcon)
        binding.tvName.text = args.furlName

        val strInvitation = String.format(getString(ResourceIds.summon_player), args.displayName)
        binding.tvTitle.text = strInvitation

        // Reads the account LiveData's current value once instead of observing it. If no user info
        // has loaded yet, the message box keeps its layout default and is not updated later.
        val metaUserInfo = userService.getLiveData().value
        metaUserInfo?.nickname?.let {
            binding.etMessage.setText(getString(ResourceIds.greeting_from, it))
        }

        // Returning false from onInputTouched leaves the touch unconsumed, so the EditText still
        // gets focus and the cursor. The listener only records a tracking event on ACTION_UP.
        binding.etMessage.setOnTouchListener { _, event -> onInputTouched(event) }
        binding.vSubmit.singleClick { submitApply() }
        // The double negation reduces to args.fIsPG, so the safe area is shown when that flag is
        // true and hidden otherwise.
        binding.lSafeArea.clSafeArea.isVisible = !args.fIsPG.not()
    }

    private fun handleViewState(viewState: FriendApplyViewModel.State) {
        when (viewState) {
            FriendApplyViewModel.State.Start -> {
                binding.loadingView.visible()
                binding.loadingView.showLoading(false)
            }

            FriendApplyViewModel.State.Success -> {
                binding.loadingView.visible(false)
                showToastResId(ResourceIds.already_sent_request)
                findNavController().navigateUp()
            }

            FriendApplyViewModel.State.Failed -> {
                binding.loadingView.visible(false)

                // BANNED and BLOCKED hand off to the user manager's report or block flow, tagged
                // add_friend. Any other code shows the server message, and nothing is shown when
                // that message is null.
                when (viewState.getAPICode()) {
                    "BANNED" -> {
                        userManager.showReport("add_friend", this)
                    }

                    "BLOCKED" -> {
                        userManager.showBlock("add_friend", this)
                    }
                    else -> {
                        viewState.getMessage()?.let { showToastText(it) }
                    }
                }
            }
        }
    }

    private fun onBackClicked() {
        EventTracker.track(AnalyticsEvents.getRecommendGameCloseEvent())
        findNavController().navigateUp()
    }

    private fun onInputTouched(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            EventTracker.track(AnalyticsEvents.getFriendApplyInputTouchEvent())
        }
        return false
    }

    fun submitApply() {
        EventTracker.track(AnalyticsEvents.getFriendApplySubmitEvent())
        // Offline submits stop here with a toast and never reach the view model, though the submit
        // event has already been tracked.
        if (!WebDataHelper.isNetworkAvailable()) {
            showToastResId(ResourceIds.network_error)
            return
        }

        val friendUuid = args.get_uuid
        val wantToPlayGameId = args.want_to_play_game_id
        val message = binding.etMessage.text.toString()
        viewModel.friendsApply(friendUuid, wantToPlayGameId, message)
    }
}
