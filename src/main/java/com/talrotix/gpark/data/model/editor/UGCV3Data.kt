/*
 * Groups an optional formwork and optional ugid list with a required, non-null list of formwork
 * games.
 */
package com.talrotix.gpark.data.model.editor

data class UGCV3Data(
    val formwork: FormworkList.Formwork? = null,
    val ugids: List<String>? = null,
    val games: List<FormworkList.FormworkGame>
)
