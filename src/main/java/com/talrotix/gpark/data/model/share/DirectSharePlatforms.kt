/*
 * For each share mode, lists the platform names that validate also accepts for that mode.
 */
package com.talrotix.gpark.data.model.share

data class DirectSharePlatforms(
    val singleImage: ArrayList<String> = arrayListOf("tiktok", "snapchat"),
    val multiImages: ArrayList<String> = arrayListOf("tiktok", "snapchat"),
    val singleVideo: ArrayList<String> = arrayListOf("youtube", "tiktok", "snapchat")
)
