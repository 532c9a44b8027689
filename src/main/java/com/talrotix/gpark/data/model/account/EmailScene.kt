/*
 * Email-sending scenes, each tied to the string key it carries.
 */
package com.talrotix.gpark.data.model.account

enum class EmailScene(val key: String) {
    RetrievePassword("retrievePassword"),
    BindEmail("bindEmail"),
    BindParentEmail("bindParentEmail"),
    ChangeEmailOld("changeEmailOld"),
    ChangeEmailNew("changeEmailNew"),
    /**
     * The key here is changeParentEmail, without the New suffix that the constant name has.
     */
    ChangeParentEmailNew("changeParentEmail"),
    DieOut("dieOut")
}
