/*
 * Carries one DailyTaskInfo navigation argument and moves it into and out of a Bundle under the
 * key "taskInfo". toBundle stores it as Parcelable when the class implements that interface and as
 * Serializable otherwise. fromBundle reads it back and runs the same class checks.
 */
package app.cylatia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.task.DailyTaskInfo
import java.io.Serializable

data class CylaTiaPopupDialogArgs(val taskInfo: DailyTaskInfo) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The choice depends on the class, not the instance, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(DailyTaskInfo::class.java)) {
            result.putParcelable("taskInfo", this.taskInfo as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(DailyTaskInfo::class.java)) {
                // A class with neither interface fails here, before anything is stored.
                throw UnsupportedOperationException(DailyTaskInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("taskInfo", this.taskInfo as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CylaTiaPopupDialogArgs {
            // The loader is set before any read so that the stored object's class can be resolved
            // when the bundle is unparceled.
            bundle.classLoader = CylaTiaPopupDialogArgs::class.java.classLoader
            if (!bundle.containsKey("taskInfo")) {
                // A missing key fails at once, since there is no default value to fall back on.
                throw IllegalArgumentException("Required argument \"taskInfo\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(DailyTaskInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                    DailyTaskInfo::class.java
                )
            ) {
                throw UnsupportedOperationException(DailyTaskInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The untyped get returns whichever form was stored. The nullable cast lets a
                // stored null reach the check below, while a value of another type throws
                // ClassCastException.
                val taskInfo = bundle["taskInfo"] as DailyTaskInfo?
                if (taskInfo == null) {
                    throw IllegalArgumentException("Argument \"taskInfo\" is marked as non-null but was passed a null value.")
                }
                return CylaTiaPopupDialogArgs(taskInfo)
            }
        }
    }
}
