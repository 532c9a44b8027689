/*
 * Command message wrapping a single MgsInviteData invitation as its content.
 */
package com.talrotix.gpark.data.model.mgs

data class CmdMgsInviteDataMessage(val content: MgsInviteData)
