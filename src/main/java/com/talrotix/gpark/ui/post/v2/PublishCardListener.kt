/*
 * Publish callbacks plus a retry hook; onMediaClick remains required.
 */
package com.talrotix.gpark.ui.post.v2

interface PublishCardListener : PublishPostListener {
    fun onRetry()
}
