/*
 * Declares a message type with no fields, which the Keep annotation preserves through code
 * shrinking.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep

@Keep
class RoleReceiveRefresh : IMWMsg()
