/*
 * Shows a bottom-anchored update prompt that neither back press nor an outside touch can cancel.
 * The caller sets updateInfo, and optionally categoryId and gameId, before showing. initView reads
 * them, sends a show event, wires both buttons and fills in the title and description rows. The
 * primary button logs a click and opens the store. The secondary button logs a click and then
 * either ends the process, when the update is forced, or just dismisses.
 */
package app.home

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.lifecycle2.dp
import app.lifecycle2.onClick
import app.lifecycle2.sp
import app.storage3.LifecycleViewBindingProperty
import app.util2.DensityUtil
import app.util2.MarketOpener
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.databinding.DialogUpdateBinding
import kotlin.system.exitProcess

class UpdateDialogFragment : BaseDialogFragment() {
    /**
     * Inflated from the fragment's layoutInflater through LifecycleViewBindingProperty;
     * createBinding returns this same instance to the base class.
     */
    private val binding: DialogUpdateBinding by LifecycleViewBindingProperty { DialogUpdateBinding.inflate(layoutInflater) }

    /**
     * Must be set before the view is initialised; if it is still null, initView dismisses the
     * dialog and does nothing else.
     */
    var updateInfo: UpdateInfo? = null
    /**
     * -1 means no category, and every event builder then leaves out show_categoryid.
     */
    var categoryId = -1
    /**
     * When null, gameid is left out of every analytics event.
     */
    var gameId: String? = null

    override fun isCancelable(): Boolean = false

    override fun show(manager: FragmentManager, tag: String?) {
        // The flag lives in the companion, so it is shared by every instance: while set, later
        // show() calls on any instance do nothing.
        if (isShowing) return
        isShowing = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the shared flag here lets the next show() call from any instance go through.
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initData() {
    }

    override fun initView() {
        val info = updateInfo ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Read once, so the events, the secondary button's label and its action all agree on
        // whether the update is forced.
        val force = info.isForce()
        EventTracker.dispatch(AnalyticsEvents.C_UPDATE_DIALOG_SHOW) {
            buildShowParams(info, this@UpdateDialogFragment, force, this)
        }
        binding.tvPrimary.onClick {
            EventTracker.dispatch(AnalyticsEvents.C_UPDATE_BUTTON_CLICK) {
                buildUpdateClickParams(info, this@UpdateDialogFragment, force, this)
            }
            // Applies MarketOpener's openStore extension to this fragment; this handler does not
            // dismiss the dialog itself.
            with(MarketOpener) { this@UpdateDialogFragment.openStore() }
        }
        binding.tvSecondary.text = getString(if (force) R.string.exit_text else R.string.later_text)
        binding.tvSecondary.onClick {
            EventTracker.dispatch(AnalyticsEvents.C_UPDATE_EXIT_CLICK) {
                buildDismissParams(info, this@UpdateDialogFragment, force, this)
            }
            // A forced update leaves no way to continue: exitProcess(0) ends the whole process
            // instead of closing the dialog.
            if (force) {
                exitProcess(0)
            } else {
                dismissAllowingStateLoss()
            }
        }
        binding.tvContent.text = info.title
        // Called as an extension on info, so description and getDescList() resolve against it
        // while binding comes from the fragment.
        info.bindDescriptionList()
    }

    override fun isCancelable2() = false

    override fun createBinding() = binding

    override fun isCanceledOnTouchOutside(): Boolean = false

    companion object {
        /**
         * Companion state, so one flag covers every instance for the life of the process; only
         * onDismiss resets it.
         */
        private var isShowing = false

        /**
         * Fills the map that EventTracker.dispatch passes in. For example, an engine update with
         * id 7, categoryId -1, gameId "g1" and force true gives reason=ds, id="7", gameid=g1 and
         * update_type=force, with no show_categoryid.
         */
        private fun buildShowParams(info: UpdateInfo, fragment: UpdateDialogFragment, force: Boolean, params: MutableMap<String, Any?>) {
            params["reason"] = if (info.isEngineUpdate()) "ds" else "normal"
            params["id"] = info.id.toString()
            val categoryId = fragment.categoryId
            if (categoryId != -1) {
                params["show_categoryid"] = categoryId
            }
            val gameId = fragment.gameId
            if (gameId != null) {
                params["gameid"] = gameId
            }
            params["update_type"] = if (force) "force" else "weak"
        }

        /**
         * Writes the same keys and values as buildShowParams, for the update-button click event.
         */
        private fun buildUpdateClickParams(info: UpdateInfo, fragment: UpdateDialogFragment, force: Boolean, params: MutableMap<String, Any?>) {
            params["reason"] = if (info.isEngineUpdate()) "ds" else "normal"
            params["id"] = info.id.toString()
            val categoryId = fragment.categoryId
            if (categoryId != -1) {
                params["show_categoryid"] = categoryId
            }
            val gameId = fragment.gameId
            if (gameId != null) {
                params["gameid"] = gameId
            }
            params["update_type"] = if (force) "force" else "weak"
        }

        /**
         * Writes the same keys again; this one event covers both exit and later, and update_type
         * tells them apart.
         */
        private fun buildDismissParams(info: UpdateInfo, fragment: UpdateDialogFragment, force: Boolean, params: MutableMap<String, Any?>) {
            params["reason"] = if (info.isEngineUpdate()) "ds" else "normal"
            params["id"] = info.id.toString()
            val categoryId = fragment.categoryId
            if (categoryId != -1) {
                params["show_categoryid"] = categoryId
            }
            val gameId = fragment.gameId
            if (gameId != null) {
                params["gameid"] = gameId
            }
            params["update_type"] = if (force) "force" else "weak"
        }
    }

    /**
     * Returns the pixel height of the text wrapped at width, using the default typeface at
     * textSize with no extra line spacing.
     */
    fun measureTextHeight(text: String, width: Int, textSize: Float): Int {
        val textPaint = TextPaint()
        textPaint.textSize = textSize
        textPaint.typeface = Typeface.DEFAULT
        textPaint.setColor(Color.BLACK)
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0.0f, 1.0f)
            .build()
        return staticLayout.height
    }

    fun UpdateInfo.bindDescriptionList() {
        val width = DensityUtil.screenWidth(requireContext())
        // Measures at 14sp across the full screen width. If the description would be taller than
        // 161dp, the scroll view is capped at 161dp; otherwise its height is left as it is.
        if (measureTextHeight(description, width, 1.0f * 14.sp) > 161.dp) {
            binding.svContent.layoutParams.height = 161.dp
        }
        // Each entry becomes its own inflated row appended to llContent; nothing is cleared first,
        // so a second call would add the rows again.
        getDescList().forEach {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_update_desc, binding.llContent, false)
            view.findViewById<TextView>(R.id.tv_desc)?.text = it
            binding.llContent.addView(view)
        }
    }
}
