/*
 * Shows the profile links held in EditLinkViewModel's list as an Epoxy list, and each row opens a
 * delete confirmation dialog. The add button is capped at five links and receives a new link
 * through the "link_add_result" nav result. A touch listener on the RecyclerView hands touches
 * that land inside a row's horizontal scroller to that scroller. Listeners are attached in
 * onViewCreated, and the touch listener is cleared in onDestroy.
 */
package com.talrotix.gpark.ui.profile.link

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.databinding.FragmentEditLinkBinding
import app.model.text.addSpacer
import app.model.text.simpleControllerWithProp
import app.core.BaseBindingFragment
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.DimenUtils
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnDebounceClickListener
import app.lifecycle2.setVisible
import item.ProfileLinkItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavResultHelper
import app.util2.DensityUtil
import app.viewutil.ToastUtil

class EditLinkFragment : BaseBindingFragment<FragmentEditLinkBinding>(R.layout.fragment_edit_link) {

    override fun getPageName(): String = "fragment_edit_link"

    override val recyclerView: EpoxyRecyclerView get() = binding.recyclerView

    /**
     * Finds the row under the touch, then that row's horizontal_scroller. If the row has no
     * scroller, or there is no row under the point, it returns false so the RecyclerView handles
     * the touch normally.
     */
    private val touchListener = View.OnTouchListener { view, event ->
        val child: View? = this@EditLinkFragment.binding.recyclerView.findChildViewUnder(event.x, event.y)
        val holder: RecyclerView.ViewHolder? = child?.let { this@EditLinkFragment.binding.recyclerView.getChildViewHolder(it) }
        if (holder != null) {
                val itemView = holder.itemView
                // forward touches inside the item's horizontal scroller to the scroller itself
                val hscrollView = itemView.findViewById<HorizontalScrollView>(R.id.horizontal_scroller)
                    ?: return@OnTouchListener false
                val rect = Rect()
                hscrollView.getGlobalVisibleRect(rect)
                // rawX and rawY are screen coordinates, which match the global rect. event.x and
                // event.y are only used above to locate the row inside the RecyclerView.
                if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    hscrollView.onTouchEvent(event)
                    // Returning true consumes the touch, so the RecyclerView does not also handle
                    // it.
                    return@OnTouchListener true
                }
        }
        false
    }

    val viewModel by fragmentViewModel(EditLinkViewModel::class)

    override fun createController(): EpoxyController {

        // The controller rebuilds only when list changes. Each row is as wide as the screen minus
        // 32 dp and is followed by a 12 dp spacer.
        return simpleControllerWithProp(viewModel, EditLinkState::list) { state ->
            state.forEachIndexed { index, item ->
                ProfileLinkItemModel.bind(this, id =item.id + index, data = item, width = DensityUtil.getScreenWidth() - DimenUtils.dp2px(32)) {
                    showLinkOptions(it)
                }
                addSpacer(height = DimenUtils.dp2px(12))
            }
            // The view updates run on the main dispatcher and are skipped when the fragment is
            // hidden, has saved state or is detached.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (!isVisible || isStateSaved || isDetached) return@launch
                // With four links the add text is fully opaque (1f); with five it is dimmed to
                // 0.5f, matching the cap checked on click.
                binding.textView.alpha = if (state.size < 5) 1f else 0.5f
                binding.emptyView.root.setVisible(state.isNullOrEmpty())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.setOnTouchListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.titleBar.onBackClickedListener = {
            navigateUp()
        }
        binding.textView.setOnDebounceClickListener {
            // The five-link cap is checked before the result listener is registered, so at the cap
            // only a toast is shown.
            if (viewModel.snapshotState().list.size == 5) {
                ToastUtil.showText(getString(R.string.profile_link_add_max, "5"))
                return@setOnDebounceClickListener
            }
            // A non-null ProfileLinkInfo delivered under "link_add_result" is added to the view
            // model's list.
            NavResultHelper.setNavResultListener<ProfileLinkInfo>(this@EditLinkFragment, "link_add_result") { info ->
                if (info != null) {
                    viewModel.addLink(info)
                    ToastUtil.showTextRes(R.string.profile_del_link_succ)
                }
            }
        }
        // recyclerView returns binding.recyclerView, the same view whose listener onDestroy
        // clears.
        recyclerView.setOnTouchListener(touchListener)
    }

    /**
     * Builds a two-item dialog. Only a Delete selection, while the fragment still has a context,
     * removes the link; choosing Cancel triggers nothing here.
     */
    fun showLinkOptions(link: ProfileLinkInfo) {

        val deleteDialogItem = SimpleListData(getString(R.string.delete), R.drawable.icon_delete_red, R.color.white)
        val cancelDialogItem = SimpleListData(getString(R.string.cancel))
        SimpleListDialog()
            .setItems(listOf(deleteDialogItem, cancelDialogItem))
            .setTitle(getString(R.string.profile_link_del_hint))
            .setIconRes(R.drawable.icon_warning)
            .setOnBindingCreated {
            }
            .setOnItemSelected { selection ->
                if (selection == deleteDialogItem && context != null) {
                    viewModel.removeLink(link)
                }
            }
            .show(childFragmentManager, "CreationDeleteDialog")
    }
}
