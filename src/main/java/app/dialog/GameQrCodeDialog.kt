/*
 * Shows a cancellable, centered dialog with a QR code image built from qrText, and logs analytics
 * when it is built and when the bottom area is tapped. All setup runs in the constructor: the
 * layout is inflated and handed to DialogWindowHelper, click handlers are bound, the bitmap is
 * generated, and the show event is sent before show() can be called.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.DialogWindowHelper
import app.game.ui.ReportTracker
import app.lifecycle2.DimenUtils
import app.lifecycle2.setOnSafeClickListener
import app.navigation.DeepLinkRouter
import app.util2.QrCodeGenerator
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.databinding.DialogMgsGameQrCodeBinding

class GameQrCodeDialog(
    private val context: Context,
    private val activity: Activity,
    private val gameInfo: GameDetailInfo?,
    private val qrText: String,
    private val subtitle: String
) : Dialog(activity, android.R.style.Theme_Dialog) {

    private lateinit var binding: DialogMgsGameQrCodeBinding

    /**
     * Built on first use and shared by both analytics events. Because toString() is called on a
     * nullable value, a missing gameInfo gives the text "null" for both entries instead of leaving
     * them out.
     */
    private val params by lazy {
        mapOf(
            "gameid" to gameInfo?.id.toString(),
            "gamepkg" to gameInfo?.pkg.toString()
        )
    }

    init {
        initViews()
    }

    private fun setupLayout() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogMgsGameQrCodeBinding.inflate(LayoutInflater.from(context))
        DialogWindowHelper.configureDialog(
            activity,
            context,
            this,
            binding.root,
            widthRatio = 0.75f,
            gravity = Gravity.CENTER,
            width = -1,
            height = -1
        )
    }

    private fun initViews() {
        // Without a window nothing is inflated, so binding stays uninitialized after this early
        // return.
        if (window == null) {
            dismiss()
            return
        }
        setupLayout()
        // Swallows clicks on the content so they don't reach the root, which dismisses the dialog.
        binding.contentLayout.setOnSafeClickListener { }
        // Taps outside the content area land on the root and close the dialog.
        binding.root.setOnSafeClickListener { dismiss() }
        // The package report is skipped when gameInfo or its pkg is null, but the event and the
        // scan screen still run, with "null" strings if gameInfo is absent; dismiss comes last.
        binding.bottomLayout.setOnSafeClickListener {
            gameInfo?.pkg?.let { pkg ->
                ReportTracker.reportPackage(pkg)
            }
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_RECORD_APPLY_PERMISSION_RESULT) {
                putAll(params)
            }
            DeepLinkRouter.openScan(context, gameInfo?.pkg.toString(), gameInfo?.id.toString())
            dismiss()
        }
        val bitmap = QrCodeGenerator.newOptions()
            .setContent(qrText)
            .setWidth(qrSize)
            .setHeight(qrSize)
            .build()
        binding.qrCodeImage.setImageBitmap(bitmap)
        EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_QR_SHOW) {
            putAll(params)
        }
    }

    companion object {
        /**
         * Computed once, when the companion object is first initialized, and used for both the
         * width and the height of the square bitmap.
         */
        private val qrSize = DimenUtils.dp(146)
    }
}
