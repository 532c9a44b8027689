/*
 * Holds an optional dressResource record that anyone can read but only this class can assign.
 */
package com.talrotix.gpark.data.model.editor

class RoleUpdate {
    var dressResource: RoleUpdateRecord? = null
        private set // 换装更新
}
