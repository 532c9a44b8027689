/*
 * Request that carries a mutable ArrayList of uuids together with a single gameId.
 */
package com.meta.biz.mgs.data.model.request

import java.util.ArrayList

data class GetOpenIdByUuidRequest(

    val uuids: ArrayList<String>,

    val gameId: String

)
