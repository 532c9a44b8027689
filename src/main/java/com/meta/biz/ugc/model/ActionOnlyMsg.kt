package com.meta.biz.ugc.model

/**
 * A game message whose action alone is the news; its data carries nothing read.
 */
class ActionOnlyMsg : IMWMsg()
