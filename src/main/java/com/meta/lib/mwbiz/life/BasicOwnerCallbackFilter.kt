/*
 * Predicate that matches an ObserverHolder whose observer equals the wrapped one by equals().
 */
package com.meta.lib.mwbiz.life

import androidx.lifecycle.Observer

import observer.ObserverHolder

/**
 * @Description 生命周期回调过滤器
 */
internal class BasicOwnerCallbackFilter(
    private val observer: Observer<*>
) : (ObserverHolder) -> Boolean {

    override fun invoke(callback: ObserverHolder): Boolean {
        return callback.observer == observer
    }
}
