/*
 * Report targets, each with a fixed string key.
 */
package com.talrotix.gpark.data.model.reportBlock

/**
 * Each key is a distinct lowercase string, so read key rather than name when the string value is
 * needed.
 */
enum class ReportType(val key:String) {
    ReportUser("user"),
    PgcReview("pgc_game_review"),
    UgcReview("ugc_game_review"),
    PgcReply("pgc_game_reply"),
    NorvaTia("ugc_game_reply"),
    ReportRoom("game_room"),
    Post("post"),//帖子
    PostComment("post_comment"),//帖子评论
    PostReply("post_reply"),//帖子回复
    UgcClothing("ugc_clothing"),
    UgcClothingComment("ugc_clothing_review"),
    UgcClothingReply("ugc_clothing_reply"),
}
