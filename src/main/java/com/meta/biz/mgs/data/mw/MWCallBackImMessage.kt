/*
 * Holds one IM callback message: a required type string plus optional class name, function name,
 * callback, params and result, all fixed at construction and read only through the getter methods.
 */
package com.meta.biz.mgs.data.mw

class MWCallBackImMessage constructor(
    private val ImType: String,
    private val ClassName: String?,
    private val FunctionName: String?,
    private val callback: Any?,
    private val params: Any?,
    private val result: Any? = null
) {
    fun getCallback(): Any? {
        return callback
    }

    fun getClassName(): String? {
        return ClassName
    }

    fun getFunctionName(): String? {
        return FunctionName
    }

    fun getImType(): String {
        return ImType
    }

    fun getParams(): Any? {
        return params
    }

    /**
     * The result defaults to null when the constructor gets no sixth argument, so null here can
     * mean either omitted or passed as null.
     */
    fun getResult(): Any? {
        return result
    }

}
