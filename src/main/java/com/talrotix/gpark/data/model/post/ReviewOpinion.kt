/*
 * Constant codes for an opinion value and a resource type. RES_TYPE_COMMENT and RES_TYPE_REPLY
 * share 3, so the code 3 alone can't tell them apart.
 */
package com.talrotix.gpark.data.model.post

object ReviewOpinion {
    // 赞同：1为赞同，2为不赞同，0既不赞同也不反对
    const val IS_NONE = 0
    const val IS_LIKE = 1
    const val IS_UNLIKE = 2

    //resType
    //资源类型 1-帖子(跟帖) 2-游戏(点评) 3-帖子评论(子评论)
    const val RES_TYPE_POST = 1
    const val RES_TYPE_GAME = 2
    const val RES_TYPE_COMMENT = 3
    const val RES_TYPE_REPLY = 3
}
