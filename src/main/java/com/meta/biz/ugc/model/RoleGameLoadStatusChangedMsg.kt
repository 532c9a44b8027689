/*
 * Holds a progress string and a message, both empty by default, for a load-status update.
 */
package com.meta.biz.ugc.model

class RoleGameLoadStatusChangedMsg : IMWMsg() {
    var progress: String = ""
    var message: String = ""
}
