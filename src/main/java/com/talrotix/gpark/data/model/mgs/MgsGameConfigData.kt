/*
 * Serializable game config holding a mutable gameId, empty by default.
 */
package com.talrotix.gpark.data.model.mgs

import java.io.Serializable

data class MgsGameConfigData(
    var gameId: String = ""
) : Serializable
