package com.talrotix.gpark.data.model.user

/**
 * value holds the string form, independent of the constant name.
 */
enum class RelationDirection(val value: String) {
    /**
     * Forward flow
     */
    Forward("forward"),

    /**
     * reverse flow
     */
    Reverse("reverse")
}
