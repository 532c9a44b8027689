package ugcall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Mavericks arguments of the page listing every UGC game of a card (category): its id and title.
 */
@Parcelize
data class UgcAllFragmentArgs(
    val cardId: String,
    val title: String?,
) : Parcelable
