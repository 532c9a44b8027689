/*
 * Pairs a string id with one GifEmojiInfo as a single value.
 */
package com.talrotix.gpark.data.model.community

import emoji.GifEmojiInfo

data class GifEmojiInfoWrapper(val id : String, val info : GifEmojiInfo)
