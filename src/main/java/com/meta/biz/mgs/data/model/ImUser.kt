/*
 * Holds one chat user's name, portrait, id and numeric gender, each optional and mutable.
 */
package com.meta.biz.mgs.data.model

data class ImUser(
    var name: String? = null,
    var portrait: String? = null,
    var id: String? = null,
    //gender 1是男 2是女
    var gender: Int? = null
){

    companion object {
        const val TYPE_MAN = "1"
        const val TYPE_WOMEN = "2"
    }
}
