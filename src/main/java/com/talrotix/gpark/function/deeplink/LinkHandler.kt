/*
 * Handles a request itself or passes it on by calling chain.proceed.
 */
package com.talrotix.gpark.function.deeplink

/**
 * 链接分发抽象接口，相同action的deeplink会成为一条链路存储在HandlerChain中顺次执行
 */
interface LinkHandler {
    fun handle(chain: HandlerChain, request: LinkRequest): LinkResult
}
