/*
 * Kinds of list load state, used as the status in LoadStatus.
 */
package com.talrotix.gpark.data.model

enum class LoadType {
    LoadMore, Fail, End, Refresh, Update, Loading, RefreshEnd
}
