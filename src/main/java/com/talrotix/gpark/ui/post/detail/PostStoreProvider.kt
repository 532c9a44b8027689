/*
 * Supplies a ViewModelStore lazily: each call asks the producer for the owner at that moment and
 * returns that owner's store.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PostStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
