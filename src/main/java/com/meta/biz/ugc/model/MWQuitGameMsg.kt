package com.meta.biz.ugc.model

/** The game asks to quit (no fields). */
class MWQuitGameMsg : IMWMsg()
