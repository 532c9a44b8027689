/*
 * Warning payload holding only a nullable warning message text.
 */
package com.talrotix.gpark.data.model.mgs

data class CmdWarnContent(val warnMsg: String?)
