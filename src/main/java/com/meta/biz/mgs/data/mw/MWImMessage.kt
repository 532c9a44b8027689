/*
 * Mutable IM message whose type, class name, function name and string-keyed params all default to
 * null, so it can be built empty and filled in later.
 */
package com.meta.biz.mgs.data.mw

class MWImMessage constructor(
    var ImType: String? = null,
    var ClassName: String?= null,
    var FunctionName: String? = null,
    var params: HashMap<String, Any>? = null
)
