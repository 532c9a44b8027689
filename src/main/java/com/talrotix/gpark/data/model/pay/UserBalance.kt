package com.talrotix.gpark.data.model.pay

/**
 * Every count may be null, so sum only after null checks. For example, a base of 100 and an award
 * of 20 give a total of 120.
 */
data class UserBalance(
    var leCoinNum: Long? = null,//总币数 leCoinNum = leCoinBaseNum + leCoinAwardNum
    var leCoinBaseNum: Long? = null,//用户充值币数
    var leCoinAwardNum: Long? = null,//活动赠送币数
)
