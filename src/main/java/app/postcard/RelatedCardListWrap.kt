/*
 * One page of related post cards, with a title string resource, an end flag and the next page
 * number.
 */
package app.postcard

import androidx.annotation.StringRes
import com.talrotix.gpark.data.model.post.PostCardInfo

data class RelatedCardListWrap(
    @StringRes val title: Int,
    val end: Boolean,
    val nextPage: Int,
    val list: List<PostCardInfo>,
    val orderId: String? = null,
)
