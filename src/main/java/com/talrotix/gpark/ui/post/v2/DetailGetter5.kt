/*
 * Reads detail from a PostDetailState and returns it as Any?.
 */
package com.talrotix.gpark.ui.post.v2

object DetailGetter5 : (com.talrotix.gpark.ui.post.v2.PostDetailState) -> Any? {
    public override fun invoke(receiver: com.talrotix.gpark.ui.post.v2.PostDetailState): Any? = receiver.detail
}
