/*
 * Builds a user's profile screen. It wires the header counters, external-link list and tabbed
 * content pager to a fragment-scoped ProfileViewModel. initView sets up views and listeners,
 * starts the profile load and then observes the view model. Profile updates flow into subclass
 * hooks and the link list, and tab changes flow both ways between the pager and the view model's
 * tabIndex. Listeners, the tab mediator, the pager adapter and the EventBus registration made
 * during setup are all released in onDestroyView.
 */
package com.talrotix.gpark.ui.profile

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore as ServiceProvider
import app.fragment.BaseFragment
import app.storage3.viewBinding
import app.lifecycle2.dp
import app.lifecycle2.setGone
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.navigation.FollowRouter
import app.navigation.UgcRouter
import app.navigation.UriNavigator
import app.profile.ProfileDisplayBean
import app.profile.ProfileTab
import app.profile.ProfileViewModel
import app.profile.like.LikeCountDialog
import app.util2.NumberFormatter
import app.viewutil.ToastUtil
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer
import analytics.resid.ResIdMapBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.data.model.profile.ProfileCountEvent
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.databinding.FragmentProfileBaseBinding
import com.talrotix.gpark.databinding.TabIndicatorProfileBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.dialog.ConfirmDialog.ConfirmDialogBuilder
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.profile.like.LikeCountDialogArgs
import comment.CommentRepository
import kotlinx.coroutines.launch
import app.logging.Logger2
import mgs.interactor.AccountStore
import mgs.interactor.EditorInteractor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import briverix.apiEnd
import briverix.apiError
import briverix.apiStart

/**
 * Base page of a user profile: header data counts, external links and the content tabs.
 */
abstract class BaseProfilePage : BaseFragment() {
    /**
     * Id of the profile owner; passed to the view model, the follow pages and link-click
     * analytics.
     */
    abstract val uuid: String
    /**
     * Decides whether the save action on the avatar preview, the follow refresh and the UGC button
     * are offered.
     */
    abstract fun isSelfProfile(): Boolean
    /**
     * Passed to initProfile and used by reportFrom to pick the reported type.
     */
    abstract fun isBottomTab(): Boolean

    /**
     * Created in setupTabs; accessing it before tabs arrive throws because it is lateinit.
     */
    private lateinit var pagerAdapter: FragmentFactoryAdapter
    /**
     * Kept so onDestroyView can detach it; null until setupTabs runs and again after destroy.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Adapter of binding.recyclerView holding ProfileLinkInfo items; assigned in initProfileLinks,
     * which must run before updateProfileLinks.
     */
    private lateinit var profileLinkAdapter: CommentRepository

    protected val profileRepo by inject<AccountStore>()
    protected val userViewModel: ProfileViewModel by viewModel()
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; used here
     * only to refresh the avatar.
     */
    private val mainViewModel: StartupModeViewModel by viewModel(ownerProducer = { requireActivity() })
    private val serviceProvider by inject<ServiceProvider>()
    private val editorInteractor by inject<EditorInteractor>()

    override val binding: FragmentProfileBaseBinding by viewBinding {
        FragmentProfileBaseBinding
            .inflate(layoutInflater)
    }

    /**
     * Called with a fresh ProfileDisplayBean each time a non-null profile arrives, before
     * onDataNumBound.
     */
    abstract fun onProfileBound(data: ProfileDisplayBean)
    /**
     * Optional hook for subclasses, called right after onProfileBound with the same bean.
     */
    open fun onDataNumBound(data: ProfileDisplayBean) {}

    override fun getPageName(): String = "name_profiletab"

    override fun shouldSkipMonitor(): Boolean = true

    /**
     * Order matters: initCommon creates the link adapter and initPager initializes the view
     * model's profile state before initObserver attaches observers that read both. apiStart opens
     * the load state that the profile observer closes with apiEnd or apiError.
     */
    override fun initView() {
        Logger2.tag("Profile-").d("init isBottomTab:${isBottomTab()} mUuid:$uuid")
        initCommon()
        initPager()
        initObserver()
        apiStart()
        userViewModel.loadProfile(uuid, isSelfProfile())
    }

    override fun loadData() {
    }

    fun initCommon() {
        binding.dataNumInfo.apply {
            // The second counter is shown only when the PandoraToggle IM entrance flag is on.
            secondInfoLayout.setVisible(PandoraToggle.isIMEntrance)
        }
        binding.textView4.text = getString(R.string.resource_profile_title)
        binding.contentLayout.setOnClickListener { onEmptyClick(it) }
        // The edit-info button is not in this page's layout (FragmentProfileBaseBinding has no editInfoLayout):
        // binding.editInfoLayout.editInfo.setOnClick { showConfirmDialog(it) }
        binding.dataNumInfo.apply {
            thirdInfoLayout.setOnClick {
                onLikeCountClick(it)
            }
            lifecycleScope.launch {
                // The three counter taps share one pattern: track, block with a toast when
                // canShowFollowerTip is true, stop if no profile is loaded, then open the follow
                // page. They differ only in the event, the toast text and the final int passed to
                // openFollowPage.
                contentLayout.setOnClick {
                    EventTracker.track(AnalyticsEvents.C_EVENT_MGS_CLICK_ADD_FRIEND)
                    if (canShowFollowerTip(userViewModel.profileInfo.value)) {
                        ToastUtil.showShort(R.string.resource_profile_follow_unavailable)
                        return@setOnClick
                    }
                    val body = userViewModel.profileInfo.value ?: return@setOnClick
                    // On the user's own profile with the footer shown, follow data is refreshed
                    // before navigating.
                    if (isSelfProfile() && binding.dataNumInfo.footerView.isVisible) {
                        userViewModel.refreshFollow()
                    }
                    FollowRouter.openFollowPage(
                        this@BaseProfilePage,
                        uuid,
                        body.followCount,
                        body.fansCount,
                        body.friendTotal,
                        1
                    )
                }
                firstInfoLayout.setOnClick {
                    EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_MGS_AVATAR_EDIT)
                    if (canShowFollowerTip(userViewModel.profileInfo.value)) {
                        ToastUtil.showShort(R.string.resource_profile_fans_unavailable)
                        return@setOnClick
                    }
                    val body = userViewModel.profileInfo.value ?: return@setOnClick
                    FollowRouter.openFollowPage(
                        this@BaseProfilePage,
                        uuid,
                        body.followCount,
                        body.fansCount,
                        body.friendTotal,
                        2
                    )
                }
                secondInfoLayout.setOnClick {
                    EventTracker.track(AnalyticsEvents.PROFILE_GET_REWARD_DIALOG_SHOW)
                    if (canShowFollowerTip(userViewModel.profileInfo.value)) {
                        ToastUtil.showShort(R.string.resource_profile_friend_unavailable)
                        return@setOnClick
                    }
                    val body = userViewModel.profileInfo.value ?: return@setOnClick
                    FollowRouter.openFollowPage(
                        this@BaseProfilePage,
                        uuid,
                        body.followCount,
                        body.fansCount,
                        body.friendTotal,
                        0
                    )
                }
            }
        }
        binding.textView7.setOnClick { onUgcClick(it) }
        initProfileLinks()
    }

    private fun onEmptyClick(view: View) {
    }

    private fun showConfirmDialog(view: View) {
        EventTracker.track(AnalyticsEvents.C_EVENT_COMMUNITY_MESSAGE_SHOW)
        ConfirmDialogBuilder(this)
            .setImage(R.drawable.ic_profile_confirm)
            .setTitle(getString(R.string.resource_profile_confirm_title))
            .setMessage(getString(R.string.resource_profile_confirm_message))
            .setNegativeButton(null, false)
            .confirm(getString(R.string.resource_profile_confirm_button), isBold = true)
            .onConfirm {  }.show()
    }

    /**
     * Does nothing until a profile is loaded; a null nickname is passed as an empty string.
     */
    private fun onLikeCountClick(view: View) {
        EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_MGS_AVATAR)
        val userProfileInfo = userViewModel.profileInfo.value ?: return
        LikeCountDialog.show(
            this,
            LikeCountDialogArgs(
                userProfileInfo.nickname ?: "",
                userProfileInfo.likeCount
            )
        )
    }

    private fun onUgcClick(view: View) {
        EventTracker.track(AnalyticsEvents.EVENT_GPARK_PAY_COIN_SUCCESS)
        UgcRouter.openUgcBuild(this)
    }

    fun updateFriendVisibility(allow: Boolean) {
        // The UGC button needs both conditions, so it stays hidden on other users' profiles
        // whatever allow is.
        binding.textView7.isVisible = isSelfProfile() && allow
    }

    /**
     * True when the follower data may not be shown: it is hidden and the profile is not the current user's.
     */
    fun canShowFollowerTip(userProfileInfo: UserProfileInfo?): Boolean =
        userProfileInfo?.canShowFollower() != true && !profileRepo.isSelf(userViewModel.profileInfo.value?.uid)


    /**
     * Registers the listeners before tabs exist. If the view model already holds tabs, for example
     * when the view is recreated, they are set up immediately.
     */
    private fun initPager() {
        userViewModel.initProfile(uuid, isSelfProfile(), isBottomTab())
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        userViewModel.profileTabs.value?.let { setupTabs(it) }
    }

    /**
     * Registers with EventBus; subclasses overriding this should call super so the unregister in
     * onDestroyView stays paired with it.
     */
    open fun initObserver() {
        EventBus.getDefault().register(this)
        userViewModel.profileInfo.observe(viewLifecycleOwner) { userProfileInfo ->
            Logger2.tag("Profile-").d("userProfileLiveData:$userProfileInfo")
            if (userProfileInfo != null) {
                // A null profile is treated as a load error, yet links are still updated below,
                // which hides the list.
                apiEnd()
            } else {
                apiError()
            }
            userProfileInfo?.let {
                val bean = ProfileDisplayBean().fromUserProfileInfo(userProfileInfo)
                onProfileBound(bean)
                onDataNumBound(bean)
            }
            updateProfileLinks(userProfileInfo?.externalLinks)
        }
        // Observes only when tabs are not yet known; if initPager already built them from the
        // current value, this avoids a second setupTabs call.
        if (userViewModel.profileTabs.value == null) {
            userViewModel.profileTabs.observe(viewLifecycleOwner) { tabs ->
                setupTabs(tabs)
            }
        }
    }

    /**
     * Builds the pager from tab/factory pairs; a null list is ignored. Titles and adapter pages
     * come from the same list, so tab position i matches page i.
     */
    fun setupTabs(tabs: ArrayList<Pair<ProfileTab, () -> Fragment>>?) {
        tabs ?: return
        val tabTypes = tabs.map { it.first }
        pagerAdapter =
            FragmentFactoryAdapter(
                ArrayList(tabs.map { it.second }),
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        // Runs the adapter change through ViewPagerSaveStateFixer, which is also used with null on
        // destroy.
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, pagerAdapter)

        tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, tabTypes, position)
            }
            .also { it.attach() }

        // From here on, every tabIndex value moves the pager, including the index the view model
        // already holds.
        userViewModel.tabIndex.observe(viewLifecycleOwner, ::onCurrentTabChanged)
    }

    /**
     * Inflates a separate indicator for each tab and sets the same title on both labels; which
     * label shows is decided by updateTabAppearance.
     */
    private fun configureTab(
        tab: TabLayout.Tab,
        tabs: List<ProfileTab>,
        position: Int
    ) {
        val tabBinding =
            TabIndicatorProfileBinding.inflate(layoutInflater)
        val title = getString(tabs[position].titleRes)
        tabBinding.firstLabel.text = title
        tabBinding.secondLabel.text = title
        tab.customView = tabBinding.root
        // The ProfileTab kept in the tag lets updateTabAppearance find the analytics event without
        // the position.
        tab.tag = tabs[position]
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabAppearance(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabAppearance(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) { /* no-op */
        }
    }

    /**
     * Lazy, so it is created on first registration in initPager and the same instance is later
     * unregistered.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stores the position in the view model; together with onCurrentTabChanged this
                // keeps pager and tabIndex in sync in both directions.
                userViewModel.selectTab(position)
                if (userViewModel.profileTabs.value?.getOrNull(position)?.first == ProfileTab.ASSETS) {
                    EventTracker.track(AnalyticsEvents.UGC_DRABERO_LIKE_CLICK)
                }
            }
        }
    }

    /**
     * Tabs without a custom view, such as ones not yet configured, are skipped. A selected tab
     * hides firstLabel and shows secondLabel, and an unselected one does the reverse.
     */
    private fun updateTabAppearance(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return

        customView.findViewById<TextView>(R.id.firstLabel)?.isInvisible = isSelected

        customView.findViewById<TextView>(R.id.secondLabel)?.isInvisible = !isSelected

        // Tracks the tab's event, if any, only on selection, so unselecting sends nothing.
        if (isSelected) {
            (tab.tag as? ProfileTab)?.event?.let {
                EventTracker.track(it)
            }
        }
    }

    private fun onCurrentTabChanged(index: Int) {
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * Must run before any updateProfileLinks call, because profileLinkAdapter is lateinit.
     */
    fun initProfileLinks() {
        profileLinkAdapter = CommentRepository().apply {
            binding.recyclerView.adapter = this
            setOnItemClickListener { view, position ->
                onLinkClick(view, position)
            }
        }
    }

    private fun onLinkClick(view: View, position: Int) {
        // The cast assumes every item in the adapter is a ProfileLinkInfo, as updateProfileLinks
        // supplies.
        val dataItem = profileLinkAdapter.getItem(position) as ProfileLinkInfo
        UriNavigator.openUri(this, Uri.parse(dataItem.url), "local")
        EventTracker.track(
            AnalyticsEvents.PROFILE_LINK_CLICK, mapOf(
                "userid" to uuid,
                "link" to dataItem.url
            )
        )
    }

    /**
     * Null and empty lists both hide the list; the show event fires on each non-empty update, not
     * once.
     */
    fun updateProfileLinks(links: List<ProfileLinkInfo>?) {
        if (links != null && links.isNotEmpty()) {
            binding.recyclerView.setVisible()
            EventTracker.track(AnalyticsEvents.PROFILE_LINK_SHOW)
        } else {
            binding.recyclerView.setGone()
        }
        profileLinkAdapter.replaceData(links)
    }

    /**
     * Mapping is by position: first is follows, third likes, fourth friends, fifth fans; each
     * value goes through NumberFormatter.
     */
    fun setDataNumbers(
        fansCount: Long,
        followCount: Long,
        likeCount: Long,
        friendNum: Long
    ) {
        with(binding.dataNumInfo) {
            firstNumText.text = NumberFormatter.format(followCount)
            thirdNumText.text = NumberFormatter.format(likeCount)
            fifthNumText.text = NumberFormatter.format(fansCount)
            fourthNumText.text = NumberFormatter.format(friendNum)
        }
    }

    /**
     * A null url becomes an empty entry in the one-element array. Only the user's own profile gets
     * the save button and an action listener.
     */
    fun showImagePreview(url: String?) {
        val params = arrayOf(url ?: "")
        if (isSelfProfile()) {
            val buttonText: String = getString(R.string.save_text)
            ImgPreDialogFragment.show(requireActivity(), params, "profile", 0, true, buttonText)
                ?.setOnActionListener {
                    onImageDismissed(it)
                }
        } else {
            ImgPreDialogFragment.show(requireActivity(), params, "profile", 0, false)
        }
    }

    /**
     * Dismisses the preview, sends the event with the fixed source type and "profile_photo", then
     * asks the shared activity view model to refresh the avatar.
     */
    private fun onImageDismissed(dialog: ImgPreDialogFragment) {
        dialog.dismiss()
        EventTracker.dispatch(AnalyticsEvents.C_NBLAND_TEMPORARY_TAB_SHOW) {
            putAll(ResIdMapBuilder.buildParams(ResIdBean().setSourceType(7738)))
            put("from", "profile_photo")
        }
        mainViewModel.refreshAvatar()
    }

    /**
     * Sends type 1 for the bottom-tab page and 2 otherwise; a null from becomes an empty string.
     */
    fun reportFrom(from: String?) {
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_TOPIC_PUBLISH_SUCCESS) {
            put("type", if (isBottomTab()) 1 else 2)
            put("from", from ?: "")
        }
    }

    /**
     * Undoes everything set up in initPager, setupTabs and initObserver while the binding is still
     * valid, before the superclass tears down the view.
     */
    override fun onDestroyView() {
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Clearing the adapter releases the pager's child fragments along with the view.
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread while registered; it only logs the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenInvalid(bean: ProfileCountEvent) {
        Logger2.tag("Profile-").i("onTokenInvalid:$bean")
    }

    private val tabCount: Int by lazy {
        dp(103)
    }
}
