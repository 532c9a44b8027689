/*
 * Shows a centered, content-sized dialog that lists the labels passed in its arguments, with one
 * inflated chip per label in a flow layout. initView wires the close icon and renders
 * args.labelList. Tapping a chip posts that label back as a fragment result under args.requestKey
 * and then dismisses the dialog. The close icon dismisses without posting any result.
 */
package com.talrotix.gpark.ui.kol.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.fragment.BaseDialogFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import com.talrotix.gpark.databinding.DialogTagListBinding
import app.lifecycle2.ColorUtils
import app.lifecycle2.onClick
import androidx.fragment.app.setFragmentResult
import app.lifecycle2.visible
import app.storage3.viewBinding
import com.airbnb.mvrx.args

@Suppress("unused")
class KolGameLabelDialog : BaseDialogFragment() {
    val binding by viewBinding(DialogTagListBinding::inflate)
    override fun createBinding() = binding

    val args: KolGameLabelDialogArgs by args()

    override fun getDefaultWidth(context: Context): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView() {
        binding.imageView.onClick { onCloseClicked() }
        renderLabels(args.labelList)
    }


    override fun initData() = Unit

    private fun onCloseClicked() {
        // Dismissing while allowing state loss means a tap after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss()
    }

    private fun onLabelClicked(label: CommonLabelInfo) {
        // The listener registered for args.requestKey reads the chosen label from this Bundle
        // under "KEY_SELECT_TAG".
        setFragmentResult(args.requestKey, Bundle().apply { putParcelable("KEY_SELECT_TAG", label) })
        dismissAllowingStateLoss()
    }

    /**
     * Inflating with no parent means the root layout params from the XML are not applied. Selected
     * chips get white text on the selected background, and the others get grey text on the
     * unselected background.
     */
    fun createLabelView(name: String?, icon: String?, selected: Boolean): View {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_kol_guide_label, null)
        val llLabelRoot = view.findViewById<LinearLayout>(R.id.llLabelRoot)!!
        val tvLabelName = view.findViewById<TextView>(R.id.tvLabelName)!!
        val ivLabelTag = view.findViewById<ImageView>(R.id.ivLabelTag)!!
        if (selected) {
            tvLabelName.setTextColor(ColorUtils.getColor(requireContext(), R.color.white))
            llLabelRoot.setBackgroundResource(R.drawable.bg_common_button_selected)
        } else {
            tvLabelName.setTextColor(ColorUtils.getColor(requireContext(), R.color.color9B9B9B))
            llLabelRoot.setBackgroundResource(R.drawable.bg_button_unselected)
        }
        tvLabelName.text = name
        ivLabelTag.isVisible = icon.isNullOrEmpty().not()
        Glide.with(requireContext()).load(icon).into(ivLabelTag)
        return view
    }

    private fun renderLabels(list: List<CommonLabelInfo>) {
        // Clearing the layout first stops chips from piling up if renderLabels runs more than
        // once, and an empty list hides the layout.
        binding.flowLayout.removeAllViews()
        binding.flowLayout.visible(list.isNotEmpty())
        for (label in list) {
            val view = createLabelView(label.name, label.icon, label.selected)
            binding.flowLayout.addView(view)
            view.onClick { onLabelClicked(label) }
        }
    }

    companion object

}
