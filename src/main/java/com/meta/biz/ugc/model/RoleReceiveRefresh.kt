package com.meta.biz.ugc.model

import androidx.annotation.Nullable

/**
 * Carries no fields, so the type alone is the whole message.
 */
@Nullable
class RoleReceiveRefresh : IMWMsg()
