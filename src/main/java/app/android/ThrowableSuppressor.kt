package app.android

import app.base.ThrowableSuppressorBase

/**
 * Android throwable suppression: on API 19+ uses [Throwable.addSuppressed], otherwise
 * delegates to [ThrowableSuppressorBase].
 */
open class ThrowableSuppressor : ThrowableSuppressorBase() {

    private fun isSdkAtLeast(level: Int): Boolean {
        val sdk = AndroidSdk.sdkInt
        // An unreadable SDK level (null) counts as new enough, so addSuppressed is used outside
        // Android too.
        return sdk == null || sdk >= level
    }

    override fun suppress(parent: Throwable, suppressed: Throwable) {
        if (isSdkAtLeast(19)) {
            parent.addSuppressed(suppressed)
        } else {
            super.suppress(parent, suppressed)
        }
    }

    private object AndroidSdk {
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (_: Throwable) {
            null // SDK level not readable — treat as "sufficiently new"
        }?.takeIf { it > 0 }
    }
}
