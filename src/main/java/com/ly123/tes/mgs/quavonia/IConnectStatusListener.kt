package com.ly123.tes.mgs.quavonia

/** The IM connection came up or went down (with the IM's code). */
interface IConnectStatusListener {
    fun onConnected()

    fun onDisconnected(code: Int, desc: String?)
}
