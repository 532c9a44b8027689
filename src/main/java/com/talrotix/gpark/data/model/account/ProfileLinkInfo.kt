/*
 * Profile link with title, URL, id and type; icon and isSelect can change, and isSelect starts
 * false.
 */
package com.talrotix.gpark.data.model.account

class ProfileLinkInfo (
    var icon: String,
    val title: String,
    val url: String,
    val id: String,
    var isSelect: Boolean = false,
    val type :String
)
