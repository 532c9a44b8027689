package extension

import app.friend.model.FriendInfo

/** The name a friend is shown under: the remark the user gave them, else their own name. */
fun FriendInfo.pickDisplayName(): String? = remark?.takeIf { it.isNotBlank() } ?: name

/** The letter of the A-Z index this character files under; anything else files under [fallback]. */
fun Char.toSectionChar(fallback: Char): Char = if (this in 'A'..'Z') this else fallback
