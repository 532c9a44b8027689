package com.meta.biz.ugc.model

/**
 * The game asks for the screen's orientation; the message carries no fields.
 */
class GetOrientationMsg : IMWMsg()
