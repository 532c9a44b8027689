/*
 * Violation warning command whose content is a CmdWarnContent payload.
 */
package com.talrotix.gpark.data.model.mgs

data class CmdViolateWarnMessage(val content: CmdWarnContent)
