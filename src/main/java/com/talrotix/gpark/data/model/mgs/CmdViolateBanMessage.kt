/*
 * Violation ban command whose content is a CmdBanContent payload.
 */
package com.talrotix.gpark.data.model.mgs

data class CmdViolateBanMessage(val content: CmdBanContent)
