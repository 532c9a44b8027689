/*
 * Runs the handlers registered for one action in order, one handler per proceed call.
 */
package com.talrotix.gpark.function.deeplink

/**
 * 处理链
 */
class HandlerChain {
    private val handlers = mutableListOf<LinkHandler>()
    private var index = 0

    fun addHandler(handler: LinkHandler) {
        handlers.add(handler)
    }

    /**
     * With two handlers, the first proceed runs handler 0, a proceed from it runs handler 1, and a
     * third proceed fails until reset.
     */
    fun proceed(request: LinkRequest): LinkResult {
        // The index advances even when no handler is left
        val currentIndex = index++
        if (currentIndex >= handlers.size) {
            return LinkResult.Failed("no fit handler")
        }

        val currentHandler = handlers[currentIndex]
        return currentHandler.handle(this, request)
    }

    fun reset() {
        index = 0
    }
}
