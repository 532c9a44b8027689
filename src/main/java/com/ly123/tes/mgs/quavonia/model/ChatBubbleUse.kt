package com.ly123.tes.mgs.quavonia.model

/** The chat bubble a user wears: its nine-patch image. */
data class ChatBubbleUse(val nineBit: String?)
