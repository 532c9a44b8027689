/*
 * Request body that carries only the SIM country code.
 */
package com.talrotix.gpark.data.model.account

data class DeviceParamsRequest(
    val simCountryCode: String
)
