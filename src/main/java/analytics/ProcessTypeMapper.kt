/*
 * Maps the process environment flag to Pandora's ProcessType; any flag other than the four listed
 * becomes ProcessType.other.
 */
package analytics

import app.env.AppEnv
import flags.EnvFlag
import pandora.ProcessType

object ProcessTypeMapper {
    fun toProcessType(flag: EnvFlag) = when(flag) {
        AppEnv.other -> ProcessType.main
        AppEnv.host -> ProcessType.metaflash
        AppEnv.mw -> ProcessType.mwRender
        AppEnv.autoTest -> ProcessType.autoTest
        else -> ProcessType.other
    }
}
