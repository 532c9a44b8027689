/*
 * Member panel contract: extras, visibility, loading, title, mute state, and a member and
 * activity, either of which may be null.
 */
package mgs.callback

import android.app.Activity
import com.meta.biz.mgs.data.model.Member

interface MemberPanelView {
    fun getExtras(): Map<String, String>
    fun isShowing(): Boolean
    fun setLoading(isLoading: Boolean)
    fun setVisible(isShown: Boolean)
    fun setTitle(title: String)
    fun dismiss()
    fun isMuted(): Boolean
    fun getMember(): Member?
    fun getActivity(): Activity?
}
