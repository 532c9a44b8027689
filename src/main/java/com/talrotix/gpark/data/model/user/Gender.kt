/*
 * Maps stored integer codes to genders; parse returns null for an unknown code, such as 5.
 */
package com.talrotix.gpark.data.model.user

enum class Gender(val value: Int) {

    Male(1),
    Female(2),
    Other(0);

    companion object {
        fun parse(value: Int): Gender? {
            return Gender.values().firstOrNull {
                it.value == value
            }
        }
    }
}
