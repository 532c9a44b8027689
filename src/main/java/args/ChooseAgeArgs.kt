package args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the choose-age dialog: the age picked before, if any.
 */
@Parcelize
data class ChooseAgeArgs(val age: Int?) : Parcelable
