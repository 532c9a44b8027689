/*
 * Builds outgoing feature-request messages that pair a feature name with a game id and a params
 * string. The fields are private and set only through the companion's create, which each named
 * factory calls with its own fixed feature string. addJsonData copies all three into the outgoing
 * map, and useMessageChannel returns true for this type.
 */
package com.meta.biz.ugc.model

class TGameFeatMsg : IPlatformMsg() {

    private var feature: String = ""
    private var gameId: String = ""
    private var params: String = ""

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["feature"] = feature
        map["gameId"] = gameId
        map["params"] = params
    }

    override fun useMessageChannel(): Boolean {
        return true
    }

    companion object {
        /**
         * The named factories differ only in the feature string they pass to create, while gameId
         * and params go through unchanged.
         */
        fun getRoleData(gameId: String, params: String): TGameFeatMsg {
            return create("get_role_info", gameId, params)
        }

        fun roleRoute(gameId: String, params: String): TGameFeatMsg {
            return create("role_route", gameId, params)
        }

        fun roleTryOn(gameId: String, params: String): TGameFeatMsg {
            return create("role_try_on", gameId, params)
        }

        fun transport(gameId: String, params: String): TGameFeatMsg {
            return create("transport", gameId, params)
        }

        fun createFamilyPhoto(gameId: String, params: String): TGameFeatMsg {
            return create("create_family_photo", gameId, params)
        }

        fun createChild(gameId: String, params: String): TGameFeatMsg {
            return create("create_child", gameId, params)
        }

        /**
         * No input is checked, so empty strings are stored as given, the same as the field
         * defaults.
         */
        fun create(feature: String, gameId: String, params: String): TGameFeatMsg {
            val msg = TGameFeatMsg()
            msg.feature = feature
            msg.gameId = gameId
            msg.params = params
            return msg
        }
    }
}
