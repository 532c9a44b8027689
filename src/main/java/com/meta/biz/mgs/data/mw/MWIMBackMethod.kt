/*
 * Lists callback methods, each as a listener class name plus function name; there is one entry.
 */
package com.meta.biz.mgs.data.mw

enum class MWIMBackMethod (val className: String, val functionName: String) {
    OnReceiveRESTCustomData("V2TIMGroupListener","onReceiveRESTCustomData"),
}
