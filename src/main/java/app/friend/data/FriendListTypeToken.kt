package app.friend.data

import app.friend.model.FriendInfo
import com.google.gson.reflect.TypeToken

/**
 * TypeToken for friend list (List<FriendInfo>)
 */
class FriendListTypeToken : TypeToken<List<FriendInfo>>()
