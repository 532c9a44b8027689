/*
 * Holds one design feed entry's counts and author fields.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignFeed(
    val cover: String?,
    val feedId: String,
    val feedType: Int,
    val isFavorite: Boolean,
    val favorites: Long,
    val popularity: Long,
    val sales: Long,
    val title: String?,
    val userIcon: String?,
    val userName: String?,
    val uuid: String?,
    val views: Long
) {
    companion object {

        const val FEED_TYPE_UGC_DESIGN = 0
    }

    /**
     * Returns a copy with isFavorite inverted; the favorites count is left unchanged and this
     * instance is not modified.
     */
    fun switchLike(): UgcDesignFeed = copy(isFavorite = !isFavorite)
}
