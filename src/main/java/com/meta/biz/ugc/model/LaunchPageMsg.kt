/*
 * Asks to open a named page, passing extra parameters.
 */
package com.meta.biz.ugc.model

/** MiniApp业务容器对于可跳转页面的映射*/
class LaunchPageMsg : IMWMsg() {
    var page: String? = null

    /**
     * Defaults to an empty map, so it is never null.
     */
    var params: Map<String, Any> = emptyMap()

    companion object {
         const val PAGE_MOMENTS = "moments"
    }
}
