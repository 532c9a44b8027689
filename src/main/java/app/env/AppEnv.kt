/*
 * Defines the process-type flags, plus a sum of every flag except other.
 */
package app.env

import flags.EnvFlag
import flags.plus

object AppEnv {
    val host = EnvFlag("HOST")
    val other = EnvFlag("Other")
    val mw = EnvFlag("MW")
    val mwRender = EnvFlag("MW-Render")
    val bin = EnvFlag("Bin")
    val autoTest = EnvFlag("AutoTest")

    val allButOther = host + mw + mwRender + autoTest + bin
}
