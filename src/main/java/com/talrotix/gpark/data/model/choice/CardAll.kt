/*
 * Holds one page of choice games with a total count and end flag.
 */
package com.talrotix.gpark.data.model.choice

class CardAll {
    var dataList: List<ChoiceGameInfo>? = null
    var end = false
    var total = 0
}
