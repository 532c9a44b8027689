package com.meta.biz.ugc.model

/**
 * The game asks for the player's membership (UeActionProtocols.memberInfo); its data carries
 * nothing read.
 */
class GetAllMemberInfoMsg : IMWMsg()
