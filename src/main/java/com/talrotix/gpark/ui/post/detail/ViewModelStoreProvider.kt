/*
 * Returns the view model store of whatever owner ownerProducer yields, calling the producer anew
 * on each invocation.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
