package app.postcard

import com.talrotix.gpark.data.model.post.PostCardInfo

/** A tap on a card row of the add-card page. */
interface PostCardInfoCallback {
    fun onCardClick(info: PostCardInfo)
}
