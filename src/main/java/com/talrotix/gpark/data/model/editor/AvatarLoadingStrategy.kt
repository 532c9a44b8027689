/*
 * Turns an integer plan number into four boolean loading options through create.
 */
package com.talrotix.gpark.data.model.editor

data class AvatarLoadingStrategy(
    val disablePreNetworkCheck: Boolean,
    val loginGuide: Boolean,
    val gameIdFallback: Boolean,
    val progressiveBackOff: Boolean
) {
    companion object {
        /**
         * Plan 1 enables every option but progressiveBackOff, plan 2 enables only
         * progressiveBackOff, and plan 3 enables all four. Any other number, such as 0 or -1,
         * falls to the else branch and gets all four false.
         */
        fun create(plan: Int): AvatarLoadingStrategy {
            return when (plan) {
                1 -> AvatarLoadingStrategy(
                    disablePreNetworkCheck = true,
                    loginGuide = true,
                    gameIdFallback = true,
                    progressiveBackOff = false
                )
                2 -> AvatarLoadingStrategy(
                    disablePreNetworkCheck = false,
                    loginGuide = false,
                    gameIdFallback = false,
                    progressiveBackOff = true
                )
                3 -> AvatarLoadingStrategy(
                    disablePreNetworkCheck = true,
                    loginGuide = true,
                    gameIdFallback = true,
                    progressiveBackOff = true
                )
                else -> AvatarLoadingStrategy(
                    disablePreNetworkCheck = false,
                    loginGuide = false,
                    gameIdFallback = false,
                    progressiveBackOff = false
                )
            }
        }
    }
}
