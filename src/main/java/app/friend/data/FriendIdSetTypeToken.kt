package app.friend.data

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for friend ID set (HashSet<String>)
 */
class FriendIdSetTypeToken : TypeToken<HashSet<String>>()
