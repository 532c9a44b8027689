/*
 * Serializable pair of an action string and its description; as a data class it compares by value.
 */
package com.meta.biz.ugc.model

import java.io.Serializable

data class MWProtocol(val action: String, val desc: String) : Serializable
