package com.meta.biz.ugc.model

/** The game asks to start screen recording (no fields). */
class MWScreenRecordMsg : IMWMsg()
