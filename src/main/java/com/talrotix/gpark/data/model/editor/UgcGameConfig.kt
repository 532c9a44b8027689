/*
 * Mutable holder of nullable game ids, one for each feature its fields name.
 */
package com.talrotix.gpark.data.model.editor

data class UgcGameConfig(
    var roleViewGameId: String?,
    var roleViewMWGameId: String?,
    var plazaGameId: String?,
    var hutGameId: String?,
    var raiseChildGameId: String?,
)
