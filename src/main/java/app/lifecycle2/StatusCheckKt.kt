/*
 * Active means status code 1 or 2; a null status counts as inactive.
 */
package app.lifecycle2

import app.friend.model.FriendInfo

inline val FriendInfo.isActiveStatus: Boolean
    inline get() = status?.status == 2 || status?.status == 1
