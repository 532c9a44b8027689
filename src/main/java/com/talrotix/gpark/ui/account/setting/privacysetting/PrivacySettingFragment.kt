/*
 * Shows the account privacy settings as a list and turns each row click into a setting change. The
 * Epoxy controller redraws whenever the view model state's settings list changes, giving each row
 * its position and the one shared click listener. The listener branches on the setting id: id 1
 * asks for confirmation when enable is true, id 2 checks media read permission and switches
 * ScreenshotMonitor listening, and ids 3 and 4 record analytics events. Each path that goes ahead
 * ends in vm.updateSetting with the clicked setting and its index.
 */
package com.talrotix.gpark.ui.account.setting.privacysetting

import android.os.Build
import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment
import app.game9g.R
import app.lifecycle2.navigateUp
import permission.PermissionType
import app.screenshot.ScreenshotMonitor
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.account.PrivacySetting
import com.talrotix.gpark.databinding.FragmentPrivacySettingBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.permission.PermissionRequest
import app.model.text.simpleControllerWithProp
import settings.privacy.PrivacySettingListener
import settings.privacy.addPrivacySetting

class PrivacySettingFragment :
    BaseBindingFragment<FragmentPrivacySettingBinding>(R.layout.fragment_privacy_setting) {

    private val vm: PrivacySettingViewModel by fragmentViewModel()

    override fun getPageName() = "privacy_settings"

    /**
     * Rows are rebuilt from PrivacySettingState.settings, and the index passed here comes back in
     * onItemClick, where it goes to updateSetting with the setting.
     */
    override fun createController(): MetaEpoxyController =
        simpleControllerWithProp(vm, PrivacySettingState::settings) { settings ->
            settings.forEachIndexed { index, setting ->
                addPrivacySetting(
                    setting,
                    index,
                    settingClickListener
                )
            }
        }

    override val recyclerView: EpoxyRecyclerView
        get() = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
    }

    private val settingClickListener = object : PrivacySettingListener {
        override fun onItemClick(setting: PrivacySetting, index: Int) {
            when (setting.id) {
                1 -> {
                    // With enable true, the update waits for the dialog's confirm button, so
                    // closing the dialog leaves the setting unchanged.
                    if (setting.enable) {
                        ConfirmDialog.ConfirmDialogBuilder(this@PrivacySettingFragment)
                            .image(R.drawable.ic_dialog_tip)
                            .title(getString(R.string.delete_account_game9g_cancel))
                            .message(getString(R.string.meta_ugc_guide))
                            .positive(getString(R.string.confirm))
                            .onConfirm {
                                vm.updateSetting(setting, index)
                            }.show()
                    } else {
                        vm.updateSetting(setting, index)
                    }
                }

                2 -> {
                    // With enable true, the update runs at once and screenshot listening is
                    // switched off.
                    if (setting.enable) {
                        vm.updateSetting(setting, index)
                        ScreenshotMonitor.getInstance().updateListening(false)
                    } else {
                        // Turning this on needs media read access; ask for it first when missing
                        val permission: PermissionType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and above the check uses the LOCAL_IMAGE permissions while
                            // the request asks for LOCAL_MEDIA, and a null result means nothing
                            // needs asking.
                            if (PermissionRequest.hasAllPermissions(requireContext(), *PermissionType.LOCAL_IMAGE.permissions)) null else PermissionType.LOCAL_MEDIA
                        } else {
                            val storage = PermissionType.READ_STORAGE
                            if (PermissionRequest.hasAllPermissions(requireContext(), *storage.permissions)) null else storage
                        }
                        // The update and the start of screenshot listening happen only in
                        // withAllGranted, so if any permission is refused both are skipped.
                        if (permission != null) {
                            PermissionRequest.newBuilder(requireActivity())
                                .addPermissions(permission).withRationale()
                                .withAllGranted {
                                    vm.updateSetting(setting, index)
                                    ScreenshotMonitor.getInstance().updateListening(true, true)
                                }.request()
                        } else {
                            vm.updateSetting(setting, index)
                            ScreenshotMonitor.getInstance().updateListening(true, true)
                        }
                    }
                }

                3 -> {
                    // The type is 1 when enable is false and 0 when it is true, and it is logged
                    // before the update.
                    EventTracker.track(
                        AnalyticsEvents.C_UGC_CREATE_DELETE_CANCEL_CLICK,
                        mapOf<String, Any>(
                            "type" to if (!setting.enable) 1 else 0
                        )
                    )
                    vm.updateSetting(setting, index)
                }

                4 -> {
                    vm.updateSetting(setting, index)
                    // Unlike id 3, the type here is 1 when enable is true, and the event goes out
                    // after updateSetting is called.
                    EventTracker.dispatch(AnalyticsEvents.EVENT_TRYON_SHARE_CLICK) {
                        put("type", if (setting.enable) 1 else 0)
                    }
                }

                else -> {
                    // Ids with no branch of their own are updated with no dialog, permission check
                    // or event.
                    vm.updateSetting(setting, index)
                }
            }
        }
    }
}
