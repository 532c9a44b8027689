/*
 * Panel contract that adds setCancelable, refresh and clearContent beyond MemberPanelView's set.
 */
package mgs.callback

interface PanelView {
    fun getExtras(): Map<out String, String>
    fun isShowing(): Boolean
    fun setLoading(isLoading: Boolean)
    fun setVisible(isShown: Boolean)
    fun setCancelable(cancelable: Boolean)
    fun setTitle(title: String)
    fun refresh()
    fun clearContent()
    fun dismiss()
}
