/*
 * Shows a centered, full-width dialog that lists bot labels as tag chips in a flow layout and
 * sends the chosen labels back to the caller as a JSON fragment result. initData asks the view
 * model to load all tags, and setupViews observes vm.labels so that each emission rebuilds the
 * chips. When maxCount is above 1, taps toggle selection up to that limit and the submit button
 * sends the labels matching the state's id list. Otherwise a single tap submits that one label at
 * once, and the submit button is hidden. The state's isBlack flag picks dark or light drawables
 * and colors for both the dialog and the chips.
 */
package com.talrotix.gpark.ui.aibot.tag

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.MavericksDialogFragment
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.databinding.DialogTagListBinding
import app.lifecycle2.ColorUtils
import app.lifecycle2.click
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setVisible
import app.util2.GsonUtil
import app.storage3.viewBinding

class AiBotTagDialog : MavericksDialogFragment() {
    val binding by viewBinding(DialogTagListBinding::inflate)

    override fun createBinding() = binding
    val vm: AiBotTagViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDefaultWidth(context: Context): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
    }

    override fun initData() {
        vm.getAllTag()
    }

    fun createTagView(data: BotLabelInfo): View {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.item_tag_ai, null)
        val tvName = view.requireViewById<TextView>(R.id.tag_name)
        // A null selected flag is treated as unselected.
        updateTagStyle(view, data.selected ?: false)
        tvName.text = data.tagName

        Glide.with(requireContext()).load(data.icon).into(view.requireViewById<ImageView>(R.id.tag_icon))
        view.click {
            // The snapshot is read when the tap happens, not when the chip is built, so the mode
            // and the count reflect the current state.
            if (vm.snapshotState().maxCount > 1) {
                //多选模式，切换选中状态
                if (vm.snapshotState().tagIdList.size < vm.snapshotState().maxCount || data.selected == true){
                    val selected = data.selected ?: false
                    // The flag is flipped on the same BotLabelInfo object the chip was built from,
                    // so the chip's style and the view model's id list are kept in step by this
                    // handler alone.
                    data.selected = !selected
                    updateTagStyle(view, data.selected ?: false)
                    vm.toggleTag(id = data.tagId)
                }
            } else {
                //单选模式，直接提交
                submitResult(mutableListOf(data))
            }
        }
        return view
    }

    fun onSubmit() {
        if (vm.snapshotState().maxCount > 1) {
            // In multi-select mode the result is built from the view model's labels for the
            // state's current id list, not from the chips' selected flags.
            vm.filterLabelsByIds(vm.snapshotState().tagIdList).let { submitResult(it) }
        } else {
            // Single-select mode has nothing pending to submit, because a tap already submitted;
            // the button is also hidden in this mode.
            dismissAllowingStateLoss()
        }
    }

    fun setupViews() {
        binding.imageView.click {
            dismissAllowingStateLoss()
        }
        binding.textView1.click { onSubmit() }
        binding.textView1.setVisible(vm.snapshotState().maxCount > 1)
        // 观察标签UI数据
        vm.labels.observe(viewLifecycleOwner) { uiLabels ->
            renderTags(uiLabels)
        }

        // isBlack is read once at setup, so a later state change does not restyle the dialog.
        val isBlack = vm.snapshotState().isBlack
        if (isBlack) {
            binding.container.setBackgroundResource(R.drawable.bg_tag_dialog_dark)
            binding.textView2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            binding.imageView.setImageResource(R.drawable.ic_tag_dialog_close_light)
        } else {
            binding.container.setBackgroundResource(R.drawable.bg_tag_dialog_light)
            binding.textView2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGray
                )
            )
            binding.imageView.setImageResource(R.drawable.ic_tag_dialog_close_dark)
        }
    }

    fun submitResult(list: MutableList<BotLabelInfo>) {
        val bundle = Bundle()
        // The list is stored as JSON under the same key as the request key, so the receiver must
        // parse it back as a list of BotLabelInfo.
        bundle.putString(KEY_REQUEST_TAG, GsonUtil.toJson(list))
        setFragmentResult(KEY_REQUEST_TAG, bundle)
        dismissAllowingStateLoss()
    }

    /**
     * 渲染标签列表
     */
    fun renderTags(uiLabels: List<BotLabelInfo?>) {
        // Clearing first makes each emission replace the chips rather than append to them;
        // visibility follows the raw list, so a list holding only null entries still shows an
        // empty layout.
        binding.flowLayout.removeAllViews()
        binding.flowLayout.setVisible(!uiLabels.isNullOrEmpty())
        for(data in uiLabels) {
            // Null entries and entries without a tagName get no chip.
            if(data?.tagName != null) {
                val tagView = createTagView(data)
                binding.flowLayout.addView(tagView)
            }
        }
    }

    fun updateTagStyle(view: View, selected: Boolean) {
        // The inflated item must contain tag_container and tag_name, or requireViewById throws.
        val container = view.requireViewById<ConstraintLayout>(R.id.tag_container)
        val tvName = view.requireViewById<TextView>(R.id.tag_name)
        val isBlack = vm.snapshotState().isBlack
        if (isBlack) {
            if (selected) {
                container.setBackgroundResource(R.drawable.bg_tag_item_selected_dark)
            } else {
                container.setBackgroundResource(R.drawable.bg_tag_item_unselected_dark)
            }
            // In dark mode the text stays white whatever the selection, and only the background
            // changes; light mode changes both.
            tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else {
            if (selected) {
                tvName.setTextColor(ColorUtils.getColor(requireContext(), R.color.colorAccent))
                container.setBackgroundResource(R.drawable.bg_tag_item_selected_light)
            } else {
                tvName.setTextColor(ColorUtils.getColor(requireContext(), R.color.colorTextGray))
                container.setBackgroundResource(R.drawable.bg_tag_item_unselected_light)
            }
        }
    }

    companion object {
        const val KEY_REQUEST_TAG = "KEY_REQUEST_TAG"
    }
}
