/*
 * Builds a ReviewGameCallback for a source Fragment and accepts a nullable handler for a score
 * plus an optional comment.
 */
package app.review.callback

import androidx.fragment.app.Fragment

interface ReviewHost {
    /**
     * 创建一个回调
     */
    fun createCallback(source: Fragment): ReviewGameCallback

    /**
     * 设置结果回调
     */
    fun setResultCallback(resultCallback: ((score: Float, comment: String?) -> Unit)?)
}
