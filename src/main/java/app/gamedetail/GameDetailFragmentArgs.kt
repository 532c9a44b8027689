/*
 * Carries the navigation arguments for the game detail screen and converts them to and from a
 * Bundle under fixed string keys. toBundle writes every field and fromBundle reads them back, so
 * the key names in both methods must stay identical. resIdBean, isComment and expandPage are
 * required. The other string fields fall back to an empty string when their key is absent.
 */
package app.gamedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import java.io.Serializable

data class GameDetailFragmentArgs(
    val resIdBean: ResIdBean,
    val isComment: Boolean,
    val expandPage: Boolean,
    val gId: String = "",
    val packageName: String = "",
    val type: String = "",
    val targetCommentId: String? = "",
    val targetReplyId: String? = ""
) : NavArgs {

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gId", this.gId)
        // The storage form is chosen by testing the declared ResIdBean class, not the runtime
        // object, and Parcelable wins when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            result.putParcelable("resIdBean", this.resIdBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            result.putSerializable("resIdBean", this.resIdBean as Serializable)
        } else {
            throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("packageName", this.packageName)
        result.putString("type", this.type)
        result.putBoolean("isComment", this.isComment)
        result.putString("targetCommentId", this.targetCommentId)
        result.putBoolean("expandPage", this.expandPage)
        result.putString("targetReplyId", this.targetReplyId)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): GameDetailFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the stored ResIdBean with
            // this app's classes before any value is read.
            bundle.classLoader = GameDetailFragmentArgs::class.java.classLoader
            val gId: String
            // gId, packageName and type share one rule: a missing key gives an empty string, but a
            // key present with a null value throws instead of falling back to the default.
            if (bundle.containsKey("gId")) {
                gId = bundle.getString("gId") ?: throw IllegalArgumentException("Argument \"gId\" is marked as non-null but was passed a null value.")
            } else {
                gId = ""
            }
            val resIdBean: ResIdBean
            if (!bundle.containsKey("resIdBean")) {
                throw IllegalArgumentException("Required argument \"resIdBean\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) && !Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                    throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns whichever Parcelable or Serializable form was stored, and the
                // cast accepts either; a stored null still throws.
                resIdBean = bundle.get("resIdBean") as ResIdBean?
                    ?: throw IllegalArgumentException("Argument \"resIdBean\" is marked as non-null but was passed a null value.")
            }
            val packageName: String
            if (bundle.containsKey("packageName")) {
                packageName = bundle.getString("packageName") ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            } else {
                packageName = ""
            }
            val type: String
            if (bundle.containsKey("type")) {
                type = bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                type = ""
            }
            val isComment: Boolean
            if (bundle.containsKey("isComment")) {
                // isComment and expandPage have no default, so a bundle missing either key is
                // rejected, while a present key is read with getBoolean.
                isComment = bundle.getBoolean("isComment")
            } else {
                throw IllegalArgumentException("Required argument \"isComment\" is missing and does not have an android:defaultValue")
            }
            // The two target ids differ from the plain strings: a missing key becomes an empty
            // string, but a stored null is kept, so putString("targetCommentId", null) yields
            // targetCommentId == null.
            val targetCommentId: String?
            if (bundle.containsKey("targetCommentId")) {
                targetCommentId = bundle.getString("targetCommentId")
            } else {
                targetCommentId = ""
            }
            val expandPage: Boolean
            if (bundle.containsKey("expandPage")) {
                expandPage = bundle.getBoolean("expandPage")
            } else {
                throw IllegalArgumentException("Required argument \"expandPage\" is missing and does not have an android:defaultValue")
            }
            val targetReplyId: String?
            if (bundle.containsKey("targetReplyId")) {
                targetReplyId = bundle.getString("targetReplyId")
            } else {
                targetReplyId = ""
            }

            return GameDetailFragmentArgs(
                resIdBean,
                isComment,
                expandPage,
                gId,
                packageName,
                type,
                targetCommentId,
                targetReplyId
            )
        }
    }

}
