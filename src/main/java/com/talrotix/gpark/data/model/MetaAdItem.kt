/*
 * Pairs a name with an integer type code as a MetaAd DeveloperItem.
 */
package com.talrotix.gpark.data.model

data class MetaAdItem(
    val name: String,
    val type: Int
) : DeveloperItem(DevItemType.MetaAd) {
    /**
     * Preset type codes are all negative.
     */
    companion object {
        const val APPLOVIN_DEBUGGER = -1
        const val SHOW_BANNER = -2
        const val SHOW_INTERSTITIAL = -3
        const val SHOW_REWARDED = -4
    }
}
