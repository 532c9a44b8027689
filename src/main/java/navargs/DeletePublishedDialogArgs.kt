package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the delete-published dialog: the key its result goes back under and the
 * id of the published work it asks about.
 */
data class DeletePublishedDialogArgs(
    val requestKey: String,
    val id: String?,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", requestKey)
        result.putString("id", id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeletePublishedDialogArgs {
            bundle.classLoader = DeletePublishedDialogArgs::class.java.classLoader
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing or null")
            return DeletePublishedDialogArgs(requestKey, bundle.getString("id"))
        }
    }
}
