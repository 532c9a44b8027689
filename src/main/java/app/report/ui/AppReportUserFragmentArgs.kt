/*
 * Carries four required string navigation arguments for the report-user screen. toBundle writes
 * them to a Bundle under fixed keys, and fromBundle reads them back under the same keys.
 * fromBundle rejects a missing key or a null value with IllegalArgumentException, so a Bundle made
 * by toBundle always reads back to equal args. equals, hashCode and toString cover all four
 * fields.
 */
package app.report.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class AppReportUserFragmentArgs(
    val targetUid: String,
    val targetUerName: String,
    val source: String,
    val requestKey: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppReportUserFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(AppReportUserFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value are checked separately, so each
            // case gets its own message.
            if (!bundle.containsKey("targetUid")) {
                throw IllegalArgumentException("Required argument \"targetUid\" is missing and does not have an android:defaultValue")
            }
            val targetUid = bundle.getString("targetUid") ?: throw IllegalArgumentException("Argument \"targetUid\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("targetUerName")) {
                throw IllegalArgumentException("Required argument \"targetUerName\" is missing and does not have an android:defaultValue")
            }
            val targetUerName = bundle.getString("targetUerName") ?: throw IllegalArgumentException("Argument \"targetUerName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("requestKey")) {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val requestKey = bundle.getString("requestKey") ?: throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
            return AppReportUserFragmentArgs(targetUid, targetUerName, source, requestKey)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReportUserFragmentArgs) return false
        return targetUid == other.targetUid &&
                targetUerName == other.targetUerName &&
                source == other.source &&
                requestKey == other.requestKey
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with 31 as the multiplier, wrapping on Int
        // overflow. If result is 5 and the next field hashes to 2, it becomes 31*5+2 = 157. Equal
        // args therefore always give equal hashes.
        var result = targetUid.hashCode()
        result = 31 * result + targetUerName.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + requestKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppReportUserFragmentArgs(targetUid=" + targetUid + ", targetUerName=" + targetUerName + ", source=" + source +
                ", requestKey=" + requestKey + ")"
    }

    /**
     * These keys must match the ones fromBundle reads exactly, including the spelling
     * targetUerName, or reading the bundle back throws.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("targetUid", targetUid)
        bundle.putString("targetUerName", targetUerName)
        bundle.putString("source", source)
        bundle.putString("requestKey", requestKey)
        return bundle
    }
}
