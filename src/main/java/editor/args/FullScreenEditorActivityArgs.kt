/*
 * Holds the navigation arguments for the full-screen editor and converts them to and from a
 * Bundle. toBundle writes every field, storing categoryId under "category_id" and not under its
 * property name. fromBundle reads the fields back. A missing string key becomes "", and a key that
 * is present with a null value is rejected. tryOn is written as a Parcelable or a Serializable,
 * depending on which interface RoleGameTryOn implements, and is read back by casting the stored
 * entry.
 */
package editor.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talrotix.gpark.function.editor.RoleGameTryOn
import java.io.Serializable

/**
 * categoryId is the only parameter without a default, which matches fromBundle throwing when
 * "category_id" is absent.
 */
data class FullScreenEditorActivityArgs(
    val categoryId: Int,
    val status: String = "",
    val fromGameId: String = "",
    val fromGamePkg: String = "",
    val targetGameId: String = "",
    val targetGamePkg: String = "",
    val roomIdFromCp: String = "",
    val inviteOpenId: String = "",
    val tryOn: RoleGameTryOn? = null
) : NavArgs {
    /**
     * String fields are always written, even when they hold "", so fromBundle finds each key and
     * takes its present-key branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("status", this.status)
        result.putString("fromGameId", this.fromGameId)
        result.putString("fromGamePkg", this.fromGamePkg)
        result.putString("targetGameId", this.targetGameId)
        result.putString("targetGamePkg", this.targetGamePkg)
        result.putInt("category_id", this.categoryId)
        result.putString("roomIdFromCp", this.roomIdFromCp)
        result.putString("inviteOpenId", this.inviteOpenId)
        // The check tests the RoleGameTryOn class and not the value, so every call takes the same
        // branch, and Parcelable wins when the type implements both. A null tryOn is still written
        // under the key.
        if (Parcelable::class.java.isAssignableFrom(RoleGameTryOn::class.java)) {
            result.putParcelable("tryOn", this.tryOn as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoleGameTryOn::class.java)) {
            result.putSerializable("tryOn", this.tryOn as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenEditorActivityArgs {
            // The class loader is set before any read so that the bundle can unmarshal a tryOn
            // value with this app's classes.
            bundle.classLoader = FullScreenEditorActivityArgs::class.java.classLoader
            // This pattern repeats for each string. With no "status" key the result is "", but a
            // bundle holding status=null throws IllegalArgumentException.
            val status = if (bundle.containsKey("status")) {
                bundle.getString("status")
                    ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val fromGameId = if (bundle.containsKey("fromGameId")) {
                bundle.getString("fromGameId")
                    ?: throw IllegalArgumentException("Argument \"fromGameId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val fromGamePkg = if (bundle.containsKey("fromGamePkg")) {
                bundle.getString("fromGamePkg")
                    ?: throw IllegalArgumentException("Argument \"fromGamePkg\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val targetGameId = if (bundle.containsKey("targetGameId")) {
                bundle.getString("targetGameId")
                    ?: throw IllegalArgumentException("Argument \"targetGameId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val targetGamePkg = if (bundle.containsKey("targetGamePkg")) {
                bundle.getString("targetGamePkg")
                    ?: throw IllegalArgumentException("Argument \"targetGamePkg\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // getInt alone returns 0 for a missing key, so the containsKey check is what makes
            // this argument required.
            val categoryId = if (bundle.containsKey("category_id")) {
                bundle.getInt("category_id")
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            val roomIdFromCp = if (bundle.containsKey("roomIdFromCp")) {
                bundle.getString("roomIdFromCp")
                    ?: throw IllegalArgumentException("Argument \"roomIdFromCp\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val inviteOpenId = if (bundle.containsKey("inviteOpenId")) {
                bundle.getString("inviteOpenId")
                    ?: throw IllegalArgumentException("Argument \"inviteOpenId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // An absent key gives null. A present key is checked and cast only if RoleGameTryOn
            // implements Parcelable or Serializable, and otherwise the call throws.
            val tryOn = if (!bundle.containsKey("tryOn")) {
                null
            } else {
                if (!Parcelable::class.java.isAssignableFrom(RoleGameTryOn::class.java) && !Serializable::class.java.isAssignableFrom(
                        RoleGameTryOn::class.java
                    )
                ) {
                    throw UnsupportedOperationException(RoleGameTryOn::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null gives null, while a stored value of another type throws
                // ClassCastException.
                bundle["tryOn"] as RoleGameTryOn?
            }
            // The arguments follow the constructor's order, with categoryId first, not the order
            // in which toBundle writes the keys.
            return FullScreenEditorActivityArgs(
                categoryId,
                status,
                fromGameId,
                fromGamePkg,
                targetGameId,
                targetGamePkg,
                roomIdFromCp,
                inviteOpenId,
                tryOn
            )
        }
    }
}
