/*
 * Holds the autoLoad list of strings for preload configuration.
 */
package com.talrotix.gpark.data.model.ad

data class TSGamePreloadAdTTaiConfig(
    val autoLoad: List<String>
)
