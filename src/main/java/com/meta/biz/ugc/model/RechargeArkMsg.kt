/*
 * Holds a recharge request parsed from an incoming message; amount, count and price stay strings,
 * and their "0" or "1" defaults remain when the JSON omits them.
 */
package com.meta.biz.ugc.model

class RechargeArkMsg : IMWMsg() {

    var gameId: String = ""

    var amount: String = "0"

    var count: String = "1"

    var nonce: String = ""

    var cpOrderId: String = ""

    var payAmount: String = "0"

    var payChannel: String? = null

    var cpExtra: String? = null

    var productCode: String = ""

    var productName: String = ""

    var productPrice: String = "0"

    var sceneCode: String? = null

    var payTunnel: String? = null
}
