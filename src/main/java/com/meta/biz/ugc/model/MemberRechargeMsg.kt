package com.meta.biz.ugc.model

/**
 * The game asks to buy the membership (UeActionProtocols.memberRecharge).
 */
class MemberRechargeMsg : IMWMsg() {

    var gameId: String = ""
}
