/*
 * Names connection kinds down to mobile generation, each with a public label.
 */
package com.talrotix.gpark.data.model

enum class NetType(val desc: String) {
    Unknown("unknow"),
    Wifi("wifi"),
    M2G("2G"),
    M3G("3G"),
    M4G("4G"),
    M5G("5G")
}
