/*
 * itemType in DeveloperItem is the ordinal of these constants, so reordering them changes those
 * numbers.
 */
package com.talrotix.gpark.data.model

enum class DevItemType {
    Space,
    Group,
    Jump,//只是跳转页面的功能
    Env,//环境相关功能
    ChangedGlobalEnv,//全局环境变量
    BooleanSelect,
    SingleSelect,
    Action,
    MetaAd
}
