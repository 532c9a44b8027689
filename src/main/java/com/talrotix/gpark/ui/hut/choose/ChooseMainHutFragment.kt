/*
 * Shows a paged list of main huts, lets the user check exactly one, and submits that choice.
 * Paging data flows from the view model's pagingData into MainHutAdapter, whose load-state
 * callbacks swap between the empty view and the list. Confirming sends the checked id to
 * confirmGame, and the view model's liveData then closes the screen or shows a toast. A fragment
 * result from the creation flow carrying an EditorTemplate starts that template game. The
 * listeners added in initView are removed again in onDestroyView.
 */
package com.talrotix.gpark.ui.hut.choose

import analytics.Analytics
import analytics.MetaEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.fragment.BaseFragment
import choosehut.ChooseMainHutViewModel
import choosehut.HomeArgs
import choosehut.MainHutAdapter
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.R
import editor.EditorGameLaunchHelper
import com.talrotix.gpark.databinding.FragmentChooseMainHutBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.lifecycle2.click
import app.lifecycle2.toast
import app.storage3.viewBinding
import kotlinx.coroutines.flow.collectLatest
import loadstate.LoadStateHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagingext.addLoadStateListener
import result.data
import result.isSuccess
import router.CreateHomeRouter
import app.viewutil.ToastUtil

class ChooseMainHutFragment : BaseFragment() {

    override val binding by viewBinding(FragmentChooseMainHutBinding::inflate)

    private val adapter by lazy { MainHutAdapter(Glide.with(this)) }
    /**
     * Kept so onDestroyView can detach it, because the lazy adapter outlives the view while this
     * listener captures the view's binding.
     */
    private var appendListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Becomes true only after a refresh error has logged the show event. From then on, each
     * onResume logs that event again.
     */
    private var tracked = false
    private val viewModel by viewModel<ChooseMainHutViewModel>()
    private val homeState by navArgs<HomeArgs>()

    /**
     * A getter, so every read builds a new map from the current navigation arguments.
     */
    private val paramsMap: HashMap<String, Any>
        get() = hashMapOf(
            "home" to if (homeState.hasHome()) "yes" else "no",
            "neighbor" to homeState.neighbor()
        )


    override fun getPageName() = "choose_main_home"

    override fun onDestroyView() {
        // Uses the same key and activity-level manager as the registration in observeData, so a
        // recreated view does not add a second listener.
        activity?.supportFragmentManager?.clearFragmentResultListener("CreateHomeFragment_Request_Key_Result")
        appendListener?.let { adapter.removeLoadStateListener(it) }
        appendListener = null
        super.onDestroyView()
    }

    override fun initView() {
        bindClicks()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (tracked) {
            Analytics.track(MetaEvent.create_choose_main_home_popup_show) {
                put("type", if (adapter.itemCount == 0) {
                    "no_home"
                } else {
                    "have_home"
                })
            }
        }
        // Reloads the list on every resume, so huts created elsewhere appear when the user comes
        // back.
        adapter.refresh()
    }

    override fun loadData() {
        // collectLatest cancels an unfinished submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun onCreateClick(type: String) {
        Analytics.track(MetaEvent.create_choose_main_home_popup_click) {
            put("type", type)
            putAll(paramsMap)
        }
        CreateHomeRouter.open(this)
    }

    private fun initAdapter() {
        val loadStateHelper = LoadStateHelper { adapter.retry() }
        // The callback receives isEmpty. Empty shows the empty view and create button and hides
        // the list and confirm button; non-empty does the reverse.
        adapter.addLoadStateListener(
            viewLifecycleOwner,
            binding.loadingView,
            null
        ) { isEmpty ->
            binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.listView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            binding.createButton.visibility = if (isEmpty) View.VISIBLE else View.GONE

            binding.confirmButton.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        // Feeds the append state to the retry footer helper. For example, a refresh that fails
        // with no items loaded logs type no_home once, because tracked blocks any repeat.
        val listener: (CombinedLoadStates) -> Unit = { loadState ->
            loadStateHelper.setData(loadState.append)
            if (loadState.refresh is LoadState.Error && !tracked) {
                tracked = true
                Analytics.track(MetaEvent.create_choose_main_home_popup_show) {
                    put("type", if (adapter.itemCount == 0) {
                        "no_home"
                    } else {
                        "have_home"
                    })
                }
            }
        }
        appendListener = listener
        adapter.addLoadStateListener(listener)

        adapter.setOnItemClickListener { _, pos ->
            if (pos == 0) {
                onCreateClick("add")
            } else {
                selectItem(pos)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    // Single choice: uncheck every checked item before checking the new one
    private fun selectItem(pos: Int) {
        // A position without a loaded item is ignored, and tapping the already-checked item
        // changes nothing.
        val item = adapter.getItem(pos) ?: return
        if (item.isChecked) {
            return
        }
        adapter.items.forEachIndexed { index, it ->
            if (it != null && it.isChecked) {
                it.isChecked = false
                // The payload lets the adapter rebind only the check state, not the whole row.
                adapter.notifyItemChanged(index, "CHANGED_MAIN_HUT_CHECK")
            }
        }
        item.isChecked = true
        adapter.notifyItemChanged(pos, "CHANGED_MAIN_HUT_CHECK")
    }

    private fun observeData() {
        viewModel.liveData.observe(viewLifecycleOwner) {
            binding.loadingView.hide()
            // The call counts as successful only if the result succeeded and its data is true. The
            // loading view shown by the confirm click is hidden in both cases.
            if (it.isSuccess && it.data == true) {
                findNavController().navigateUp()
            } else {
                toast(getString(R.string.choose_main_hut_failed))
            }
        }
        activity?.supportFragmentManager?.setFragmentResultListener(
            "CreateHomeFragment_Request_Key_Result", viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                "CreateHomeFragment_Request_Key_Result" -> {
                    // A bundle without an EditorTemplate under game_info is ignored without any
                    // message.
                    val info = (bundle.getSerializable("game_info")
                            as? EditorTemplate) ?: return@setFragmentResultListener
                    // The launch helper is tied to the view lifecycle, so it follows the current
                    // view.
                    val callback = EditorGameLaunchHelper(null).apply { bindLifecycle(viewLifecycleOwner) }
                    callback.startTemplateGame(
                        this,
                        info,
                        ResIdBean().setScreenName(info.gid)
                            .setSourceType(5105)
                    )
                }
            }
        }
    }

    private fun bindClicks() {
        initAdapter()
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.createButton.click {
            onCreateClick("create_new")
        }
        binding.confirmButton.click {
            // indexOfFirst returns -1 when nothing is checked, and that case shows the empty tip
            // and stops.
            val index = adapter.items.indexOfFirst { it?.isChecked == true }
            val value = adapter.getItem(index)
            if (index < 0) {
                ToastUtil.showShort(requireContext(), R.string.choose_main_hut_empty_tip)
                return@click
            }
            Analytics.track(MetaEvent.create_choose_main_home_yes_click) {
                // A missing id is sent as an empty string, both here and in confirmGame.
                put("gameid", value?.id.orEmpty())
            }
            binding.loadingView.showLoading()
            viewModel.confirmGame(value?.id.orEmpty())
        }
    }
}
