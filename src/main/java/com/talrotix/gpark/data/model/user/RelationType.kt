/*
 * Pairs each relation kind with its string value.
 */
package com.talrotix.gpark.data.model.user

enum class RelationType(val value: String) {
    Block("block"),

    /**
     * Follow/cancel follow
     */
    Follow("follow"),
    /**
     * Its value keeps mixed case, unlike the lowercase others.
     */
    AiBot("AiBot"),
}
