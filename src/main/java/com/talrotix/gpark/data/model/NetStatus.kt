/*
 * Lists network connection states, each with a label kept private to the enum.
 */
package com.talrotix.gpark.data.model

enum class NetStatus(private val desc: String) {
    Unknown("unknow"),
    Wifi("wifi"),
    Mobile("mobile"),
    Unavailable("unavailable")
}
