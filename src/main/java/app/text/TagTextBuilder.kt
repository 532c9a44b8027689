package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.post.recommend.TagClickableSpan
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.TopicBean

/** Post text in which each "#topic" the post names is a tappable tag. */
object TagTextBuilder {

    /**
     * Every "#name" of a topic in [topics] becomes clickable; the tag passed on is the post's tag
     * of that name, or one with id 0 when the post has none.
     */
    fun buildText(
        context: Context,
        content: String?,
        tagList: List<PostTag>?,
        topics: List<TopicBean>?,
        onClick: (PostTag) -> Unit,
    ): CharSequence {
        val text = SpannableStringBuilder(content.orEmpty())
        topics.orEmpty().map { it.tagName }.filter { it.isNotEmpty() }.distinct().forEach { name ->
            val tag = tagList?.firstOrNull { it.tagName == name } ?: PostTag(0, name)
            val mark = "#$name"
            var start = text.indexOf(mark)
            while (start >= 0) {
                text.setSpan(TagClickableSpan(context, tag, onClick), start, start + mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(mark, start + mark.length)
            }
        }
        return text
    }
}
