package com.meta.biz.ugc.model

/** The game asks to report a player. */
class MWReportMsg : IMWMsg() {
    val userId: String = ""
    val userName: String = ""
}
