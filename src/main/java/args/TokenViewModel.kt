package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The review-game page's arguments (nav destination developerReviewGame): the preview token and
 * run level of a creator's QR code, or the game and review of a review link. All are optional.
 */
data class TokenViewModel(
    val token: String? = null,
    val runLevel: String? = null,
    val gameId: String? = null,
    val reviewId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        result.putString("runLevel", this.runLevel)
        result.putString("gameId", this.gameId)
        result.putString("reviewId", this.reviewId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TokenViewModel {
            bundle.classLoader = TokenViewModel::class.java.classLoader
            return TokenViewModel(
                bundle.getString("token"),
                bundle.getString("runLevel"),
                bundle.getString("gameId"),
                bundle.getString("reviewId")
            )
        }
    }
}
