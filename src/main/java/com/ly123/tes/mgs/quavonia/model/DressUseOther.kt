package com.ly123.tes.mgs.quavonia.model

/**
 * Both parts are nullable, so either may be absent without the other.
 */
data class DressUseOther(var chatBubbleUse: ChatBubbleUse?, var portraitFrameUse: PortraitFrameUse?)
