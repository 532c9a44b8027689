package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.databinding.DialogMoreMenuBinding

/** A post's more menu: copy, report and, when shown, delete; a tap tells the action and closes it. */
class MoreMenuDialog : DialogFragment() {

    private var showDelete = false
    private var onMenuClick: ((Int) -> Unit)? = null

    fun setShowDelete(show: Boolean) {
        showDelete = show
    }

    fun setOnMenuClick(listener: (Int) -> Unit) {
        onMenuClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMoreMenuBinding.inflate(inflater, container, false)
        binding.tvDelete.isVisible = showDelete
        binding.tvCopy.setOnClickListener { click(ACTION_COPY) }
        binding.tvReport.setOnClickListener { click(ACTION_REPORT) }
        binding.tvDelete.setOnClickListener { click(ACTION_DELETE) }
        return binding.root
    }

    private fun click(action: Int) {
        onMenuClick?.invoke(action)
        dismissAllowingStateLoss()
    }

    companion object {
        const val ACTION_COPY = 1
        const val ACTION_REPORT = 2
        const val ACTION_DELETE = 3
    }
}
