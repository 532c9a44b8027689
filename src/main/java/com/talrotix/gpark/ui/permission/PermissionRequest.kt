/*
 * Runs a runtime-permission flow for an activity. A Builder collects PermissionType groups, option
 * flags and callbacks, and request() builds a PermissionRequest and starts it. The request
 * flattens the groups into permission strings and keeps those not yet granted. It then either
 * reports success at once, shows a rationale dialog, or shows PermissionDialogFragment, whose
 * answer comes back through a FragmentManager result listener on a fixed request key. handleResult
 * picks the final outcome, and the companion also offers plain granted-permission checks and
 * version-dependent media and storage groups.
 */
package com.talrotix.gpark.ui.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import permission.PermissionDialogFragmentArgs
import permission.PermissionType
import app.resources.ResourceIds
import util.Utils

/**
 * Each instance serves one flow. onAllGranted fires only when everything is granted, and every
 * other outcome goes to onResult, including true when the user is sent to a settings screen.
 */
class PermissionRequest private constructor(
    private val fragment: FragmentActivity,
    private val permissions: ArrayList<PermissionType>,
    private val showRationale: Boolean,
    private val showSettingsDialog: Boolean,
    private val isFinalAttempt: Boolean,
    private val openAppSettings: Boolean,
    private val onAllGranted: () -> Unit,
    private val onResult: (Boolean) -> Unit
) {
    companion object {
        fun newBuilder(fragment: FragmentActivity) = Builder(fragment)

        private fun onFragmentResult(
            fm: FragmentManager,
            onResult: (Boolean) -> Unit,
            requestKey: String,
            result: Bundle,
        ) {
            // Only the permission request key is handled. The stored result and the listener are
            // both cleared before the callback runs, so a later request does not see a stale
            // result or an old listener.
            when (requestKey) {
                "PermissionDialogFragment_REQUEST_KEY_PERMISSION" -> {
                    // A bundle without the key reads as a denial.
                    val isGranted = result.getBoolean("KEY_PERMISSION_RESULT", false)
                    fm.clearFragmentResult("PermissionDialogFragment_REQUEST_KEY_PERMISSION")
                    fm.clearFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION")
                    onResult(isGranted)
                }
            }
        }

        private fun handleResult(
            request: PermissionRequest,
            permissions: List<String>,
            isGranted: Boolean,
        ) {
            // Branches are tried in order. A grant always wins. The settings dialog is shown only
            // when withSettingsDialog was set and the permissions count as permanently denied.
            // Otherwise withOpenAppSettings opens notification settings and reports true even
            // though nothing was granted. Anything else reports false.
            when {
                isGranted -> request.onAllGranted()
                request.showSettingsDialog && request.isPermanentlyDenied(permissions) -> request.showGoAppSettingsDialog()
                request.openAppSettings -> {
                    openNotificationSettings(request.fragment)
                    request.onResult(true)
                }
                else -> request.onResult(false)
            }
        }

        /**
         * onResult(true) is sent before the settings screen opens, so here true means the user
         * chose to go to settings, not that the permission is now granted.
         */
        private fun onSettingsConfirmed(request: PermissionRequest) {
            request.onResult(true)
            request.openSettingsScreen()
        }

        private fun onSettingsCancelled(request: PermissionRequest) {
            request.onResult(false)
        }

        private fun onRationaleCancelled(request: PermissionRequest) {
            request.onResult(false)
        }

        /**
         * Confirming the rationale requests every missing permission, not only the ones that had a
         * rationale.
         */
        private fun onRationaleConfirmed(request: PermissionRequest, missingPermissions: List<String>) {
            request.requestPermissions(missingPermissions)
        }

        /**
         * An empty list counts as granted; the first denied permission ends the loop with false.
         */
        fun hasPermissions(context: Context, permissions: List<String>): Boolean {
            if (permissions.isEmpty()) return true
            for (permission in permissions) if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false
            return true
        }

        /******************************permission util function**************************************************/
        fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
            // A Kotlin vararg array is not null when called from Kotlin, so in practice this is
            // the empty case, which counts as granted.
            if (permissions.isNullOrEmpty()) {
                return true
            }
            return permissions.all { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun getMediaPermissionGroups(): List<PermissionType> {
            // For example, API 34 returns both the full and the partial media group, API 33 only
            // the full group, and API 32 the external storage group.
            return when {
                Build.VERSION.SDK_INT >= 34 -> {
                    listOf(
                        PermissionType.LOCAL_MEDIA,
                        PermissionType.PART_LOCAL_MEDIA
                    )
                }
                Build.VERSION.SDK_INT >= 33 -> {
                    listOf(PermissionType.LOCAL_MEDIA)
                }
                else -> listOf(PermissionType.EXTERNAL_STORAGE)
            }
        }

        fun openNotificationSettings(context: Context) {
            val intent = Intent()
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity starts it in its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            runCatching {
                // From Android O the app-notification-settings action takes the package through
                // EXTRA_APP_PACKAGE; below O only extras are set on the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                } else {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(intent)
            }.onFailure {
                it.printStackTrace()
                runCatching {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.putExtra("package", context.packageName)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        fun hasMediaPermission(context: Context): Boolean {
            return when {
                // Follows getMediaPermissionGroups: on 34 and up either a full or a partial media
                // grant is enough; on 33 the full media set is needed; below that, external
                // storage.
                Build.VERSION.SDK_INT >= 34 -> hasMediaPermissionOrPartial(context)
                Build.VERSION.SDK_INT >= 33 -> hasLocalMediaPermission(context)
                else -> hasStoragePermission(context)
            }
        }

        fun hasLocalMediaPermission(context: Context): Boolean {
            return hasAllPermissions(context, *PermissionType.LOCAL_MEDIA.permissions)
        }

        fun hasMediaPermissionOrPartial(context: Context): Boolean {
            return hasAllPermissions(context, *PermissionType.LOCAL_MEDIA.permissions) ||
                    hasAllPermissions(context, *PermissionType.PART_LOCAL_MEDIA.permissions)
        }

        fun hasStoragePermission(context: Context): Boolean {
            return hasAllPermissions(context, *PermissionType.EXTERNAL_STORAGE.permissions)
        }
        /******************************end**************************************************/
    }

    /**
     * Flags default to false and callbacks to no-ops. Each with* call sets one value and returns
     * the builder so calls can be chained.
     */
    class Builder(val fragment: FragmentActivity) {
        var showRationale = false
        var showSettingsDialog = false
        var isFinalAttempt = false
        var openAppSettings = false
        var onAllGranted: () -> Unit = { ignoreAction() }
        var onResult: (Boolean) -> Unit = { ignoreResult(it) }
        /**
         * Starts as an empty list that addPermissions appends to. The same list object is handed
         * to the request, and duplicate types are kept.
         */
        val permissions by lazy { createPermissionList() }
        var tag: String? = null
        private fun ignoreAction() {}
        private fun ignoreResult(b: Boolean) {}

        private fun createPermissionList(): ArrayList<PermissionType> {
            return arrayListOf()
        }

        fun withRationale(): Builder {
            showRationale = true
            return this
        }

        fun withSettingsDialog(): Builder {
            showSettingsDialog = true
            return this
        }

        fun withFinalAttempt(): Builder {
            isFinalAttempt = true
            return this
        }

        fun withOpenAppSettings(): Builder {
            openAppSettings = true
            return this
        }

        fun withAllGranted(onAllGranted: () -> Unit): Builder {
            this.onAllGranted = onAllGranted
            return this
        }

        fun withResultCallback(onResult: (Boolean) -> Unit): Builder {
            this.onResult = onResult
            return this
        }

        fun addPermissions(vararg permissions: PermissionType): Builder {
            this.permissions.addAll(permissions)
            return this
        }

        fun withTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        /**
         * Nothing is checked or shown before this call. It throws through
         * requestMissingPermissions if the activity is already destroyed.
         */
        fun request() {
            PermissionRequest(fragment, permissions, showRationale, showSettingsDialog, isFinalAttempt, openAppSettings, onAllGranted, onResult).requestMissingPermissions()
        }
    }

    /**
     * Builds the readable list of ungranted groups used in dialog titles. Fully granted groups are
     * skipped, and a label whose text already appears in the message is not added again. For
     * example, ungranted labels Camera, Microphone, Camera give "Camera", then the conjunction
     * string, then "Microphone".
     */
    private fun buildPermissionMessage(): String {
        val builder = StringBuilder()
        for (type in permissions) {
            if (hasPermissions(fragment, type.permissions.toList())) {
                continue
            }
            val label = fragment.getString(type.labelRes)
            if (builder.contains(label)) {
                continue
            }
            if (builder.isNotEmpty()) {
                builder.append(" ").append(fragment.getString(ResourceIds.conjunction)).append(" ")
            }
            builder.append(label)
        }
        return builder.toString()
    }

    private fun showGoAppSettingsDialog() {
        ConfirmDialog.ConfirmDialogBuilder()
            .setTitle(fragment.getString(ResourceIds.settingsTitle))
            .setSubtitle(fragment.getString(ResourceIds.dialogSubtitle), isBold = false)
            .setButton(fragment.getString(ResourceIds.goToSettings), isBold = true)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle(fragment.getString(ResourceIds.settingsMessage, buildPermissionMessage()))
            .onCancel { onSettingsCancelled(this) }
            .onConfirm { onSettingsConfirmed(this) }
            .show(fragment, "PermissionRequest-showGoAppSystemSettingDialog")
    }

    private fun openSettingsScreen() {
        Utils.openSettings(fragment)
    }

    /**
     * Starts at true, so a list in which everything is granted also returns true.
     */
    private fun isPermanentlyDenied(permissions: List<String>): Boolean {
        var isPermanentlyDenied = true

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(fragment, permission) == PackageManager.PERMISSION_GRANTED) continue
            // A denied permission that still shows a rationale means the user can be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment, permission)) {
                isPermanentlyDenied = false
            } else {
                // When this is not the final attempt, the first denied permission without a
                // rationale counts as permanent at once. For example, with A denied but showing a
                // rationale and B denied without one, the result is true here. On a final attempt
                // the same case returns false, because A cleared the flag.
                if (!isFinalAttempt) return true
            }
        }
        return isPermanentlyDenied
    }

    private fun showRationaleDialog(missingPermissions: List<String>, rationalePermissions: List<String>) {
        ConfirmDialog.ConfirmDialogBuilder()
            .setTitle(fragment.getString(ResourceIds.rationaleTitle, buildPermissionMessage()))
            .setSubtitle(fragment.getString(ResourceIds.dialogSubtitle), isBold = false)
            .setButton(fragment.getString(ResourceIds.allowButton), isBold = true)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .onCancel { onRationaleCancelled(this) }
            .onConfirm { onRationaleConfirmed(this, missingPermissions) }
            .show(fragment, "PermissionRequest-showRationaleDialog")
    }

    /**
     * Order matters. The destroyed check comes first because dialogs and fragments need a live
     * activity. Then an empty request or a fully granted request goes straight to onAllGranted
     * without any UI.
     */
    private fun requestMissingPermissions() {
        if (fragment.isDestroyed) {
            throw IllegalStateException("fragment is destroyed")
        }
        if (permissions.isEmpty()) {
            onAllGranted()
            return
        }
        // Flattens every group's permission strings into one list; repeated types add repeated
        // strings.
        val permissionGroups: MutableList<String> = ArrayList()
        for (type in permissions) {
            val list = ArrayList(type.permissions.toList())
            permissionGroups.addAll(list)
        }
        val missingPermissions = ArrayList<String>()
        for (permission in permissionGroups) {
            // Each string is checked on its own, so a partly granted group adds only its missing
            // strings.
            if (!hasAllPermissions(fragment, permission)) {
                missingPermissions.add(permission)
            }
        }
        if (missingPermissions.isEmpty()) {
            onAllGranted()
            return
        }
        // The rationale dialog appears only when withRationale was set and at least one missing
        // permission currently shows a rationale; otherwise the system request goes out directly.
        if (showRationale) {
            val missingRationale = filterRationalePermissions(missingPermissions)
            if (missingRationale.isNotEmpty()) {
                showRationaleDialog(missingPermissions, missingRationale)
                return
            }
        }
        requestPermissions(missingPermissions)
    }

    private fun filterRationalePermissions(permissions: List<String>): List<String> {
        val rationalePermissions = mutableListOf<String>()
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment, permission)) {
                rationalePermissions.add(permission)
            }
        }
        return rationalePermissions
    }

    private fun requestPermissions(permissions: List<String>) {
        showPermissionDialog(fragment, permissions) { isGranted ->
            handleResult(this, permissions, isGranted)
        }
    }

    /**
     * Passes the permission array to the dialog through its arguments, then registers a listener
     * bound to the activity's lifecycle. The listener delivers once the activity is at least
     * STARTED and is removed when the activity is destroyed.
     */
    private fun showPermissionDialog(fragment: FragmentActivity, permissions: List<String>, onResult: (Boolean) -> Unit) {
        val fm = fragment.supportFragmentManager
        val dialogFragment = PermissionDialogFragment()
        dialogFragment.arguments = PermissionDialogFragmentArgs(permissions.toTypedArray()).toBundle()
        dialogFragment.show(fm, "request_permission_dialog_fragment")
        fm.setFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION", fragment) { requestKey, result ->
            onFragmentResult(fm, onResult, requestKey, result)
        }
    }
}
