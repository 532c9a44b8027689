/*
 * Groups dx, dy, an integer color and a radius into one immutable value.
 */
package com.talrotix.gpark.data.model.post

data class TextShadow(val dx: Float, val dy: Float, val color: Int, val radius: Float)
