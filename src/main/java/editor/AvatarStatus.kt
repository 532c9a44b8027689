/*
 * Wraps an avatar status string; only the exact value "1" counts as ready.
 */
package editor

data class AvatarStatus(
    val fakeProgressNeeded: Boolean,
    val status: String,
    val opacityData: String? = null
) {

    val isNotReady: Boolean
        get() = !isReady

    val isReady: Boolean
        get() = status == "1"
}
