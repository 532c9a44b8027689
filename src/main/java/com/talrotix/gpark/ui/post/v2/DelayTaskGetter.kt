/*
 * Reads delayTask from a PostDetailState and returns it as Any?.
 */
package com.talrotix.gpark.ui.post.v2

object DelayTaskGetter : (com.talrotix.gpark.ui.post.v2.PostDetailState) -> Any? {
    public override fun invoke(receiver: com.talrotix.gpark.ui.post.v2.PostDetailState): Any? = receiver.delayTask
}
