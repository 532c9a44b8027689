package permission

import android.Manifest
import androidx.annotation.StringRes
import com.talrotix.gpark.R

/**
 * A group of runtime permissions asked for together, with the label naming it in the rationale and
 * settings dialogs.
 */
enum class PermissionType(@StringRes val labelRes: Int, vararg val permissions: String) {
    EXTERNAL_STORAGE(R.string.permission_storage, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_STORAGE(R.string.permission_storage, Manifest.permission.READ_EXTERNAL_STORAGE),
    LOCAL_MEDIA(R.string.photos, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
    LOCAL_IMAGE(R.string.photos, Manifest.permission.READ_MEDIA_IMAGES),
    PART_LOCAL_MEDIA(R.string.photos, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
    POST_NOTIFICATION(R.string.NOTIFICATION, Manifest.permission.POST_NOTIFICATIONS),
    PHONE_STATE(R.string.permission_phone, Manifest.permission.READ_PHONE_STATE),
    COARSE_LOCATION(R.string.permission_location, Manifest.permission.ACCESS_COARSE_LOCATION),
    CAMERA(R.string.permission_camera, Manifest.permission.CAMERA),
}
