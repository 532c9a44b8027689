/*
 * Pairs a ChatBubbleUse with a PortraitFrameUse; both are nullable and reassignable.
 */
package com.ly123.tes.mgs.quavonia.model

import app.friend.model.PortraitFrameUse

data class DressUseOther(var chatBubbleUse: ChatBubbleUse?, var portraitFrameUse: PortraitFrameUse?)
