package app.data.repository

import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity
import u7fa.u58f_2

/**
 * A private top-level object, so only this file can reach it.
 */
private object SimpleUserCache : u58f_2<String, MetaSimpleUserEntity>(256L)
