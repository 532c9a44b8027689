/*
 * Integer membership type constants; VIP_PLUS has the value 3.
 */
package com.talrotix.gpark.data.model.member

object MemberType {
    const val VIP_PLUS = 3
}
