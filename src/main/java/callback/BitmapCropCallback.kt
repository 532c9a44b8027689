package callback

import android.net.Uri

/** What the crop view hands back from cropToFile: the written file and the cropped area, or the failure. */
interface BitmapCropCallback {
    fun onBitmapCropped(imageUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(t: Throwable)
}
