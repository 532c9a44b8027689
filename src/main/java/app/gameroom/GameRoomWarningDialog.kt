/*
 * Shows a centered dialog at full height with no dimming, holding one of two warning texts. The
 * text is chosen by an int argument, and tapping textView2 closes the dialog. The companion
 * builders set that argument before show, and initView reads it once the view exists.
 */
package app.gameroom

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.fragment.BaseDialogFragment
import app.lifecycle2.setOnClick
import app.resources.R
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.DialogTsRoomWarningBinding

class GameRoomWarningDialog : BaseDialogFragment() {

    /**
     * The binding is inflated from the dialog's layoutInflater, and createBinding gives this same
     * instance to the base class.
     */
    val binding: DialogTsRoomWarningBinding by LifecycleViewBindingProperty {
        DialogTsRoomWarningBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    override fun initData() {
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.0f

    override fun shouldUseDisplayCutout(): Boolean = true

    override fun initView() {
        // With no arguments the value is -1, which falls to the else branch and shows the first
        // warning, the same as TYPE_NORMAL.
        val warningType = arguments?.getInt(ARG_TYPE_KEY) ?: -1
        binding.textView1.text = when (warningType) {
            TYPE_SECONDARY -> {
                resources.getString(R.string.ts_warning_second)
            }

            TYPE_NORMAL -> {
                resources.getString(R.string.ts_warning_first)
            }

            else -> {
                resources.getString(R.string.ts_warning_first)
            }
        }
        binding.textView2.setOnClick { dismiss() }
    }

    companion object {
        const val ARG_TYPE_KEY = "arg_type_key"

        const val TYPE_NORMAL = 0
        const val TYPE_SECONDARY = 1

        /**
         * Both show methods use the tag "GameRoomWarning", so both kinds of warning share one tag
         * in the fragment manager.
         */
        fun showNormalWarning(manager: FragmentManager) {
            GameRoomWarningDialog().apply {
                arguments = bundleOf(ARG_TYPE_KEY to TYPE_NORMAL)
            }.show(manager, "GameRoomWarning")
        }

        fun showSecondaryWarning(manager: FragmentManager) {
            GameRoomWarningDialog().apply {
                arguments = bundleOf(ARG_TYPE_KEY to TYPE_SECONDARY)
            }.show(manager, "GameRoomWarning")
        }
    }

}
