package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogPostMoreBinding

/**
 * The more menu of a list row: its first row is the primary action, the last one closes the
 * menu. The rows between are the owner's actions and show only while [setActionEnabled] is true.
 */
class MoreDialog : DialogFragment() {

    private var actionEnabled = true
    private var onAction: ((String) -> Unit)? = null

    fun setActionEnabled(enabled: Boolean) {
        actionEnabled = enabled
    }

    fun setOnActionListener(listener: (String) -> Unit) {
        onAction = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPostMoreBinding.inflate(inflater, container, false)
        binding.textView1.setText(R.string.more)
        binding.textView1.setOnClickListener {
            onAction?.invoke(primaryAction)
            dismissAllowingStateLoss()
        }
        binding.textView2.isVisible = actionEnabled
        binding.textView3.isVisible = actionEnabled
        binding.textView4.setText(R.string.cancel)
        binding.textView4.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        const val primaryAction = "primary"
    }
}
