/*
 * The label list is required; gender is mutable, nullable and defaults to 0.
 */
package com.talrotix.gpark.data.model.aibot

data class AiBotTitle(val label: List<BotLabelInfo>,var gender:Int? = 0)
