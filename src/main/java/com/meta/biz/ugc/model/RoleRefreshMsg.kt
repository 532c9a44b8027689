/*
 * Declares an outgoing platform message type that adds no fields and overrides nothing from its
 * base.
 */
package com.meta.biz.ugc.model

import app.util4.Nullable

@Nullable
class RoleRefreshMsg : IPlatformMsg()
