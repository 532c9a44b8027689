/*
 * A paged recommendation payload. Only requestId has an explicit JSON name, "request_id".
 */
package com.talrotix.gpark.data.model.choice

import com.google.gson.annotations.SerializedName

class Recommend {
  var total = 0
  var dataList: List<ChoiceGameInfo>? = null
  var offset: Int? = null
  var end = false
  var group = 0

  @SerializedName("request_id")
  var requestId: String? = null


}
