package permission

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.talrotix.gpark.R

/**
 * The permission groups the app asks for: the Android permissions each one stands for on this
 * device's API level, and the name shown for it in the go-to-settings dialog.
 */
enum class PermissionType(val permissions: Array<String>, @StringRes val labelRes: Int) {
    CAMERA(arrayOf(Manifest.permission.CAMERA), R.string.permission_camera),
    LOCAL_IMAGE(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        R.string.photos
    ),
    READ_STORAGE(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), R.string.permission_storage),
    POST_NOTIFICATION(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray(),
        R.string.permission_notification
    ),
    LOCAL_MEDIA(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        R.string.photos
    ),
    PART_LOCAL_MEDIA(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) else emptyArray(),
        R.string.photos
    ),
    EXTERNAL_STORAGE(
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        R.string.permission_storage
    ),
    COARSE_LOCATION(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), R.string.permission_location),
    PHONE_STATE(arrayOf(Manifest.permission.READ_PHONE_STATE), R.string.permission_phone),
}
