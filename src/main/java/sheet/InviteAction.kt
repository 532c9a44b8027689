package sheet

import app.navigation.ChatSettingNavigator

/**
 * Invites from the user's own friends: [showFriends] opens the contact list (picking a friend
 * opens the chat with them) and, when asked, closes the sheet.
 */
class InviteAction(private val host: BaseSheetDialog) {

    fun showFriends(dismiss: Boolean) {
        host.loadingView.hide()
        ChatSettingNavigator.openShareContent(host, null, null)
        if (dismiss) host.dismissAllowingStateLoss()
    }
}
