/*
 * Ban payload with nullable script text and nullable effective start and end times.
 */
package com.talrotix.gpark.data.model.mgs

data class CmdBanContent(val script: String?, val effStartTime: Long?, val effEndTime: Long?)
