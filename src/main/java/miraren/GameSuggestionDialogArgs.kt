/*
 * Carries the suggestion list and its data source between navigation destinations, writing both
 * into a Bundle under the keys games and dataSource and reading them back.
 */
package miraren

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talrotix.gpark.data.model.GameSuggestionInfo

data class GameSuggestionDialogArgs(
    val games: Array<GameSuggestionInfo>,
    val dataSource: String,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        return Bundle().apply {
            // Stored as a Parcelable array, so fromBundle must cast the elements back one by one.
            putParcelableArray("games", games)
            putString("dataSource", dataSource)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameSuggestionDialogArgs {
            // Setting the class loader lets the Bundle unparcel GameSuggestionInfo entries.
            bundle.classLoader = GameSuggestionDialogArgs::class.java.classLoader
            @Suppress("UNCHECKED_CAST")
            val __games: Array<GameSuggestionInfo>?
            if (bundle.containsKey("games")) {
                // Each element is cast to GameSuggestionInfo, so an entry of another type throws
                // ClassCastException; a missing key or a null value throws
                // IllegalArgumentException instead, and dataSource below follows the same rules.
                __games = bundle.getParcelableArray("games")?.map { it as GameSuggestionInfo }?.toTypedArray()
                if (__games == null) {
                    throw IllegalArgumentException("Argument \"games\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"games\" is missing and does not have an android:defaultValue")
            }
            val __dataSource: String?
            if (bundle.containsKey("dataSource")) {
                __dataSource = bundle.getString("dataSource")
                if (__dataSource == null) {
                    throw IllegalArgumentException("Argument \"dataSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dataSource\" is missing and does not have an android:defaultValue")
            }
            return GameSuggestionDialogArgs(__games, __dataSource)
        }
    }
}
