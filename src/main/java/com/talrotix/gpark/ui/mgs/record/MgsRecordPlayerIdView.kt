package com.talrotix.gpark.ui.mgs.record

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrotix.gpark.databinding.MetaMgsPlayeridViewBinding
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

/**
 * The player's id, shown in a corner of the screen while a recording runs, so the video shows
 * whose it is. Its measured size places it against the screen's edges.
 */
class MgsRecordPlayerIdView(context: Context) : FrameLayout(context) {
    private val binding = MetaMgsPlayeridViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textView1.text = GlobalContext.get().get<AccountStore>().getUserInfoFlow().value?.userNumber.orEmpty()
    }

    val widthView: Int
        get() = measured().measuredWidth

    val heightView: Int
        get() = measured().measuredHeight

    private fun measured(): View = apply { measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED) }
}
