/*
 * Exposes loaded messages and requests further pages by page number.
 */
package mgs.callback

import com.meta.biz.mgs.data.model.MGSMessage

interface MessageHistory {
    fun getMessages(): List<MGSMessage>
    fun loadPage(page: Int)
}
