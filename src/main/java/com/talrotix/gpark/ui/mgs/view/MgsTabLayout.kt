package com.talrotix.gpark.ui.mgs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talrotix.gpark.data.model.mgs.MgsTabEnum
import com.talrotix.gpark.databinding.ViewMgsExpandHorizontalTabBinding
import mgs.callback.MgsTabListener

/** The two tabs of the expanded panel: room players on the left, friends on the right. */
class MgsTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding = ViewMgsExpandHorizontalTabBinding.inflate(LayoutInflater.from(context), this)
    private var listener: MgsTabListener? = null
    var selectedTab = MgsTabEnum.ROOM_PLAYER_TAB
        private set

    init {
        binding.leftTab.setOnClickListener { selectTab(MgsTabEnum.ROOM_PLAYER_TAB) }
        binding.rightTab.setOnClickListener { selectTab(MgsTabEnum.MY_FRIEND_TAB) }
        showSelected()
    }

    fun setTabListener(listener: MgsTabListener?) {
        this.listener = listener
    }

    fun selectTab(tab: MgsTabEnum) {
        selectedTab = tab
        showSelected()
        listener?.onTabSelected(tab)
    }

    private fun showSelected() {
        val left = selectedTab == MgsTabEnum.ROOM_PLAYER_TAB
        binding.leftIndicator.visibility = if (left) View.VISIBLE else View.INVISIBLE
        binding.rightIndicator.visibility = if (left) View.INVISIBLE else View.VISIBLE
        binding.leftTab.isSelected = left
        binding.rightTab.isSelected = !left
    }
}
