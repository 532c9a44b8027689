package app.data.repository

import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity
import com.bumptech.glide.util.LruCache

/**
 * A private top-level object, so only this file can reach it.
 */
private object SimpleUserCache : LruCache<String, MetaSimpleUserEntity>(256L)
