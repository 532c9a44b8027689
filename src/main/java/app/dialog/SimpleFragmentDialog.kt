/*
 * Shows a cancellable, centered notice with fixed content: an icon, a message, and a single action
 * text that closes the dialog when tapped. Its width is worked out from the screen size before the
 * layout is inflated and handed to DialogWindowHelper, and all of this runs in the constructor.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.dialogmanager.DialogWindowHelper
import app.lifecycle2.setGone
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.setVisible
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ResourceIds
import app.util2.DensityUtil
import com.talrotix.gpark.databinding.DialogFragmentSimpleBinding
import org.koin.core.component.KoinComponent

class SimpleFragmentDialog(
    private val context: Context,
    private val activity: Activity
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Assigned in setupContent; it stays uninitialized if initViews returns early because there is
     * no window.
     */
    private lateinit var binding: DialogFragmentSimpleBinding

    init {
        initViews()
    }

    private fun setupContent() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val screenWidth = DensityUtil.screenWidth(activity)
        val screenHeight = DensityUtil.screenHeight(activity)
        // Takes the shorter screen side, so the result is the same in portrait and landscape, then
        // subtracts a 32 dp margin. Example: a 1080 x 2340 px screen where 32 dp is 96 px gives
        // 1080 - 96 = 984 px.
        val dialogWidth = (if (screenWidth > screenHeight) screenHeight else screenWidth) -
            DensityUtil.dpToPx(activity, 32f)
        val binding = DialogFragmentSimpleBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        DialogWindowHelper.configureDialog(
            activity,
            context,
            this,
            binding.root,
            widthRatio = 0.75f,
            gravity = Gravity.CENTER,
            width = dialogWidth,
            height = -1
        )
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, AvatarOptions.ICON))
        // The action and title texts are hidden, while the message and the subtitle are shown; the
        // subtitle is styled and wired as the dialog's only button.
        binding.actionText.setGone()
        binding.messageText.setText(context.getString(ResourceIds.MESSAGE))
        binding.messageText.setVisible()
        binding.titleText.setGone()
        binding.subtitleText.setVisible()
        binding.subtitleText.setText(context.getString(ResourceIds.ACTION))
        // Tapping the subtitle only closes the dialog.
        binding.subtitleText.setOnSafeClickListener { dismiss() }
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(context, ColorRes.ACTION_TEXT_COLOR)
        )
        binding.subtitleText.setBackground(
            ContextCompat.getDrawable(context, AvatarOptions.ACTION_BACKGROUND)
        )
    }

    private fun initViews() {
        // Without a window nothing is inflated or configured.
        if (window == null) {
            dismiss()
            return
        }
        setupContent()
    }
}
