/*
 * Shows a paged list of recently played games for the profile whose uuid comes from the parent
 * BaseProfilePage. initView passes that uuid to ProfileTabRecentViewModel, collects its
 * recentGames into recentAdapter, and puts a LoadMoreAdapter footer after the list through a
 * ConcatAdapter. Two load-state listeners run on every change: one mirrors the append state into
 * the footer, the other reports refresh results to FragmentMonitorHooks. On the user's own
 * profile, uuid changes from AccountStore re-key the ViewModel. The adapter outlives each view, so
 * onDestroyView removes both listeners and detaches the adapter.
 */
package ui.profile.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.R as ResourcesR
import app.fragment.BaseFragment
import app.paging2.bindStatusWithText
import app.played.LoadMoreAdapter
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentProfileTabRecentsBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import briverix.FragmentMonitorHooks
import app.navigation.GameRouter
import mgs.interactor.EditorInteractor
import mgs.interactor.AccountStore
import com.talrotix.gpark.ui.profile.BaseProfilePage
import app.storage3.LifecycleViewBindingProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileTabRecentFragment :
    BaseFragment() {

    override val binding: FragmentProfileTabRecentsBinding by LifecycleViewBindingProperty {
        FragmentProfileTabRecentsBinding.inflate(layoutInflater)
    }

    private var isMe = false

    companion object {
        /**
         * The flag goes into the fragment arguments under "isMe", so it is restored when the
         * system recreates the fragment; onCreateView reads it back with the same key.
         */
        fun newInstance(isMe: Boolean): ProfileTabRecentFragment {
            val fragment = ProfileTabRecentFragment()

            val bundle = Bundle()


            bundle.putBoolean("isMe", isMe)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no arguments bundle the flag stays false. It is read before delegating to
        // super.onCreateView.
        isMe = arguments != null && requireArguments().getBoolean("isMe")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private val viewModel: ProfileTabRecentViewModel by viewModel()
    /**
     * Created lazily once per fragment instance and reused across view recreations.
     * Glide.with(this) ties its image requests to this fragment's lifecycle.
     */
    private val recentAdapter by lazy {
        RecentGamesAdapter(Glide.with(this), ::getResIdBean)
    }
    /**
     * The exact lambda references are kept because removeLoadStateListener needs the same instance
     * that was added.
     */
    private var footerListener: ((CombinedLoadStates) -> Unit)? = null
    private var monitorListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onDestroyView() {

        footerListener?.let { recentAdapter.removeLoadStateListener(it) }
        footerListener = null
        monitorListener?.let { recentAdapter.removeLoadStateListener(it) }
        monitorListener = null
        recentAdapter.setOnItemClickListener(null)
        // Clearing the adapter unregisters the RecyclerView's observer, so the longer-lived
        // adapter keeps no reference to the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return "profiletab_recent"
    }

    override fun initView() {
        FragmentMonitorHooks.apiStart(this)

        // Throws if the parent is null or not a BaseProfilePage. The uuid is set before refresh()
        // starts collecting, so the first PagingData is already for this profile.
        viewModel.setUuid((parentFragment as BaseProfilePage).uuid)

        setupRecyclerView()

        setupItemClick()

        setupEmptyState()

        refresh()

        // Seeded with the parent's uuid so that onUserInfo calls setUuid only when the signed-in
        // user's uuid actually differs.
        currentUuid = (parentFragment as BaseProfilePage).uuid

        if (isMe) {
            // Only on the user's own profile does the signed-in account decide which uuid is
            // listed.
            accountStore.currentUserLive.observe(viewLifecycleOwner) {
                onUserInfo(it)
            }
        }
    }

    override fun loadData() {
    }


    private fun setupRecyclerView() {
        binding.loadingView.setVerticalBias(0.08F)

        // Tapping retry in the footer calls recentAdapter.retry(), which re-runs the failed page
        // load.
        val loadMoreAdapter = LoadMoreAdapter {
            loadMoreRetry()
        }

        recentAdapter.bindStatusWithText(
            viewLifecycleOwner,
            binding.loadingView,
            binding.refreshLayout,
            getString(ResourcesR.string.app_no_recently_game),
            ResourcesR.drawable.icon_no_recent_game,
        )

        val listener: (CombinedLoadStates) -> Unit = {
            onLoadStateChanged(loadMoreAdapter, it)
        }
        footerListener = listener
        recentAdapter.addLoadStateListener(listener)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Order matters: games come first and the single load-more footer is placed after them at
        // the end of the list.
        val concatAdapter = ConcatAdapter(recentAdapter, loadMoreAdapter)
        binding.recyclerView.adapter = concatAdapter
    }

    private fun loadMoreRetry() {
        Logger2.tag("ProfileTab-Recent").d("loadMoreAdapter retry")
        recentAdapter.retry()
    }

    private fun onLoadStateChanged(
        loadMoreAdapter: LoadMoreAdapter,
        states: CombinedLoadStates,
    ) {
        Logger2.tag("ProfileTab-Recent").d("addLoadStateListener ${states.append}")

        // Only the append state (next-page loading, error or end) reaches the footer; the initial
        // refresh is shown through bindStatusWithText.
        loadMoreAdapter.loadState = states.append
    }

    private fun setupItemClick() {
        recentAdapter.setOnItemClickListener { _, position ->
            onItemClick(position)
        }
    }

    private fun onItemClick(position: Int) {
        // peek reads the item without triggering a page load. A null result, such as a
        // placeholder, ignores the click.
        val gameEntity = recentAdapter.peek(position) ?: return
        // EditorInteractor here keeps no home (houseLive) and cannot launch one (launchCottageGame):
        // val house = editorInteractor.houseLive.value?.let { ResourceUtils.getData(it) }
        // // With no house loaded the left side is null, so the check does not throw.
        // if (house?.gameId.equals(gameEntity.gameId)) {
        //     // The home launched is the signed-in user's, even on someone else's profile.
        //     editorInteractor.launchCottageGame(
        //         fragment = this,
        //         homeId = accountStore.userId,
        //         finderId = "8",
        //         tabPosition = 2009,
        //         scene = "dsHomePlayedGame",
        //     )
        // } else {
            GameRouter.openGameDetail(
                this,
                gameEntity.gameId,
                getResIdBean(gameEntity.gameId),
                gameEntity.packageName.orEmpty(),
            )
        // }
    }


    private fun setupEmptyState() {

    }

    private fun refresh() {
        // 根据刷新状态上报页面监控结果
        val listener: (CombinedLoadStates) -> Unit = { states ->
            if (states.refresh is LoadState.Error) {
                // A refresh that ends in LoadState.Error reports apiError; any other refresh
                // state, Loading included, reports apiEnd.
                FragmentMonitorHooks.apiError(this)
            } else {
                FragmentMonitorHooks.apiEnd(this)
            }
        }
        monitorListener = listener
        recentAdapter.addLoadStateListener(listener)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is scoped to the view lifecycle. collectLatest cancels a pending
            // submitData when a new uuid produces new PagingData.
            viewModel.recentGames.collectLatest { data ->
                Logger2.tag("ProfileTab-Recent").d("recentPlayList-> $data")
                recentAdapter.submitData(data)
            }
        }
    }

    private var currentUuid = ""

    private fun onUserInfo(userInfo: MetaUserInfo?) {
        val currentUser = userInfo ?: return

        // A null user or a user without a uuid leaves the current list unchanged.
        val uuid = currentUser.uuid ?: return
        if (currentUuid != uuid) {
            currentUuid = uuid
            viewModel.setUuid(uuid)
        }
    }

    // 自己的主页与他人的主页使用不同的来源类型
    val pageId: Int
        get() =
            if (this.isMe) {
                5201
            } else {
                5301
            }

    /**
     * Passed to the adapter as a function reference and also used on click with the gameId as the
     * screen name; for example, with isMe true the source type becomes 5201.
     */
    fun getResIdBean(screenName: String): ResIdBean =
        ResIdBean()
            .setScreenName(screenName)
            .setSourceType(this@ProfileTabRecentFragment.pageId)

    private val editorInteractor: EditorInteractor by inject()

    private val accountStore: AccountStore by inject()
}
