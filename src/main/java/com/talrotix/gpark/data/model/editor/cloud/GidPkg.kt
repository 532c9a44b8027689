/*
 * Pairs a game id with a platform package name, both strings.
 */
package com.talrotix.gpark.data.model.editor.cloud

data class GidPkg(
    val gameId: String,
    val platformPackageName: String
)
