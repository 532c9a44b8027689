package com.talrotix.gpark.ui.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionType

/** A camera request asks the system for the camera permission and reports what the user chose. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestTest {

    private fun requestCamera(grant: Boolean): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        val seen = mutableListOf<String>()
        PermissionRequest.newBuilder(activity)
            .addPermissions(PermissionType.CAMERA)
            .withAllGranted { seen += "granted" }
            .withResultCallback { seen += "result $it" }
            .request()
        activity.supportFragmentManager.executePendingTransactions()
        val asked = shadowOf(activity).lastRequestedPermission ?: return seen
        seen += asked.requestedPermissions.toList()
        if (grant) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val code = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(code))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun cameraRequestReportsTheUsersChoice() {
        assertEquals(listOf(Manifest.permission.CAMERA, "granted"), requestCamera(grant = true))
        assertEquals(listOf(Manifest.permission.CAMERA, "result false"), requestCamera(grant = false))
    }

    @Test
    fun aRequestWithRationaleExplainsBeforeAsking() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        PermissionRequest.newBuilder(activity).addPermissions(PermissionType.CAMERA).withRationale().request()
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PermissionRequest-showRationaleDialog"))
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
