/*
 * Feeds the typed prompt into the view model shared with the parent fragment, and fires its
 * trigger from the keyboard's next action.
 */
package app.aibot2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.aibot3.AIBotUGCCreateViewModel
import app.fragment.BaseFragment
import app.lifecycle2.bindTextChanges
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.KeyboardUtils
import com.talrotix.gpark.databinding.FragmentAiBotTextBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiBotTextFragment :
    BaseFragment() {
    override fun getPageName(): String = "fragment_ai_bot_ad_image"
    private val viewModel by viewModel<AIBotUGCCreateViewModel>(ownerProducer = { requireParentFragment() })
    override val binding: FragmentAiBotTextBinding by LifecycleViewBindingProperty {
        FragmentAiBotTextBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Every change pushes the whole current text, so the view model always holds the latest
        // prompt.
        binding.inputEdit.bindTextChanges(viewLifecycleOwner) {
            viewModel.setPrompt(binding.inputEdit.text.toString())
        }
        binding.inputEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Fires the trigger, hides the keyboard and returns true to consume the action.
                // Any other action returns false, so the default handling runs.
                viewModel.fireTrigger()
                KeyboardUtils.hideKeyboard(binding.inputEdit)
                return@OnEditorActionListener true
            }
            false
        })
        // Relabels the key for the NEXT action, the only action the listener above handles.
        binding.inputEdit.setImeActionLabel(getString(ResourceIds.ime_label), EditorInfo.IME_ACTION_NEXT)
    }

    override fun loadData() { }
}
