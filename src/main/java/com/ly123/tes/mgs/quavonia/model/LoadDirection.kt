/*
 * Names the two directions, DOWN and UP, in which loading can run.
 */
package com.ly123.tes.mgs.quavonia.model

enum class LoadDirection {
    DOWN,
    UP
}
