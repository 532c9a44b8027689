package com.meta.biz.ugc.model

import androidx.annotation.Nullable

/**
 * No fields and no addJsonData override are declared here.
 */
@Nullable
class RoleRefreshMsg : IPlatformMsg()
