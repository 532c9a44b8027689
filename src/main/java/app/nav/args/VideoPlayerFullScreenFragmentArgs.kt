/*
 * Holds the two navigation arguments for the full-screen video player and converts them to and
 * from a Bundle under the keys analytic_from and analytic_extra. fromBundle falls back to the
 * constructor defaults for any missing key. toBundle always writes both keys. equals and hashCode
 * both use the two fields.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class VideoPlayerFullScreenFragmentArgs(
    val analyticFrom: String = "unknown",
    val analyticExtra: Bundle? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFullScreenFragmentArgs {
            // The class loader is set before reading, so the nested Bundle value can be restored
            // from a parcel.
            bundle.setClassLoader(VideoPlayerFullScreenFragmentArgs::class.java.classLoader)
            val __analyticFrom: String
            // A present key holding null throws, while an absent key gives "unknown". For example,
            // an empty Bundle yields analyticFrom "unknown" and analyticExtra null.
            if (bundle.containsKey("analytic_from")) {
                __analyticFrom = bundle.getString("analytic_from")
                    ?: throw IllegalArgumentException("Argument \"analytic_from\" is marked as non-null but was passed a null value.")
            } else {
                __analyticFrom = "unknown"
            }
            val __analyticExtra: Bundle?
            if (bundle.containsKey("analytic_extra")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    // A present key holding null gives a null analyticExtra, unlike analytic_from,
                    // which throws.
                    __analyticExtra = bundle.get("analytic_extra") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __analyticExtra = null
            }
            return VideoPlayerFullScreenFragmentArgs(
                __analyticFrom,
                __analyticExtra
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlayerFullScreenFragmentArgs) return false

        if (analyticFrom != other.analyticFrom) return false
        if (analyticExtra != other.analyticExtra) return false

        return true
    }

    override fun hashCode(): Int {
        var result = analyticFrom.hashCode()
        // Computed as 31 times the hash of analyticFrom plus the hash of the extra, or 0 when the
        // extra is null.
        result = 31 * result + (analyticExtra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoPlayerFullScreenFragmentArgs(analyticFrom=$analyticFrom, analyticExtra=$analyticExtra)"
    }

    fun toBundle(): Bundle {
        var result = Bundle()
        // Always written, so reading the result with fromBundle never falls back to the default.
        result.putString("analytic_from", this.analyticFrom)
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            // Bundle is Parcelable, so this branch is taken. A null extra is still written as a
            // present key holding null, which fromBundle reads back as null.
            result.putParcelable("analytic_extra", this.analyticExtra as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("analytic_extra", this.analyticExtra as Serializable?)
        }
        return result

    }
}
