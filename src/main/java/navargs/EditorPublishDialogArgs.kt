package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.editor.EditorTemplate

/**
 * Navigation arguments of the editor's options dialog for a work: the key its result goes back
 * under ("request_key_editor_publish..." for a published work, "request_key_editor_local" for a
 * local one), the work's id and position in its list, and the local work itself.
 */
data class EditorPublishDialogArgs(
    val requestKey: String,
    val id: String? = null,
    val isUgc: Boolean = false,
    val canSetHome: Boolean = false,
    val position: Int = -1,
    val localItem: EditorTemplate? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", requestKey)
        result.putString("id", id)
        result.putBoolean("isUgc", isUgc)
        result.putBoolean("canSetHome", canSetHome)
        result.putInt("position", position)
        result.putSerializable("localItem", localItem)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorPublishDialogArgs {
            bundle.classLoader = EditorPublishDialogArgs::class.java.classLoader
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing or null")
            return EditorPublishDialogArgs(
                requestKey,
                bundle.getString("id"),
                bundle.getBoolean("isUgc", false),
                bundle.getBoolean("canSetHome", false),
                bundle.getInt("position", -1),
                @Suppress("DEPRECATION") bundle.getSerializable("localItem") as EditorTemplate?
            )
        }
    }
}
