/*
 * Describes a polling plan as a repeat count and a wait; the default list holds one plan of 10
 * polls with a wait of 1000.
 */
package com.talrotix.gpark.ui.plot.chooseimage

data class AIGCPollingStrategy(val pollingTimes: Int, val waitTime: Long) {
    companion object {
        fun defaultStrategies(): List<AIGCPollingStrategy> = listOf(
            AIGCPollingStrategy(
                pollingTimes = 10,
                waitTime = 1000L
            )
        )
    }
}
