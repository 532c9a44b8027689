package com.talrotix.gpark.data.model.user

/**
 * Read value as two bits: 1 is following, 2 is followed; Both = 1 | 2 = 3.
 */
enum class UserRelation(val value: Int) {

    None(0),            // 互不关注

    Me2Other(1),        // 关注

    Other2Me(2),        // 被关注

    Both(3),            // 互相关注

}
