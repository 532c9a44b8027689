package com.meta.biz.ugc.model

import app.util4.Nullable

/**
 * Carries no fields, so the type alone is the whole message.
 */
@Nullable
class RoleReceiveRefresh : IMWMsg()
