package avatar

/**
 * A user shown as an avatar in the friends' avatar scene (ui.view.avatar.AvatarFriendContainer).
 * The scene hands it to its click listeners as is and reads none of its members.
 */
class AvatarUser
