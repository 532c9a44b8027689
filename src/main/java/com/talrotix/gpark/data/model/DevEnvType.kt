/*
 * Names developer environments, each with a string value that create maps back to its constant.
 */
package com.talrotix.gpark.data.model

import androidx.annotation.Keep

// keep 禁止混淆
@Keep
enum class DevEnvType(val value: String) {
    Dev("Dev"),
    Test("Test"),
    Pre("Pre"),
    Online("Online");

    companion object {
        /**
         * The match is case-sensitive, and input that matches no value returns null.
         */
        fun create(value: String): DevEnvType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }

    }
}
