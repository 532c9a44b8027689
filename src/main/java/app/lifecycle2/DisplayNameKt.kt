/*
 * Gives a friend's label: a non-blank remark, else the name, else an empty string.
 */
package app.lifecycle2

import app.friend.model.FriendInfo

inline val FriendInfo.displayName: String
    inline get() {
        return (remark?.takeIf { !it.isBlank() } ?: name) ?: ""
    }
