/*
 * Holds a requested screen orientation as an int that joins a base direction with an optional lock
 * bit.
 */
package com.meta.biz.ugc.model

class SetOrientationMsg : IMWMsg() {

    var orientation: Int = 0

    companion object {
        const val ORIENTATION_UNSPECIFIED = 0
        const val ORIENTATION_PORTRAIT = 1
        const val ORIENTATION_LANDSCAPE = 2
        /**
         * Bit 7 (128) marks a locked orientation, so portrait locked is 1 or 128 = 129 and
         * landscape locked is 130.
         */
        private const val LOCK_FLAG = 1 shl 7
        const val ORIENTATION_PORTRAIT_LOCKED = ORIENTATION_PORTRAIT or LOCK_FLAG
        const val ORIENTATION_LANDSCAPE_LOCKED = ORIENTATION_LANDSCAPE or LOCK_FLAG
    }
}
