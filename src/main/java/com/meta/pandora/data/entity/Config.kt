/*
 * Models a configuration payload for kotlinx.serialization that groups monitoring, sending, AB and
 * kind-filtering settings; kind_common_params keeps untyped JSON values.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so decoding accepts input that omits any key.
 */
@Serializable
data class Config(
    val monitor: MonitorStrategy? = null,
    val send_strategy: SendStrategy? = null,
    val ab_strategy: ABStrategy? = null,
    val black_kind_list: Set<String>? = null,
    val specific_kind_list: Set<String>? = null,
    val abtest_switch_parameter: Map<String, ABTest>? = null,
    val feature_flags: Map<String, ABTest>? = null,
    val kind_common_params: Map<String, JsonElement>? = null
)
