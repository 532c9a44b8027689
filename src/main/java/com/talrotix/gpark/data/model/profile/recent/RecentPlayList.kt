/*
 * Holds one page of recently played games with its paging state.
 */
package com.talrotix.gpark.data.model.profile.recent

class RecentPlayList {
    var dataList: List<GameEntity>? = null
    var end = false
    var first = false
    var pageNum = 0
    var pageSize = 0
    var total = 0
}
