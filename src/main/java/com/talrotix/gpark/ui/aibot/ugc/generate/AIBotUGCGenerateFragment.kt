/*
 * Drives a form for creating a bot character: the user edits name, setting, dialogue example,
 * prologue and intro text, picks tags, can ask the view model to generate the text, and then
 * submits it. Clicks and text edits call into AIBotUGCGenerateViewModel, and results come back
 * through four LiveData observers that refill the fields, redraw the tag chips or handle the save
 * result. seventhLayout is shown when a generate or save request starts, is hidden when
 * generateInfo or saveResult emits, and swallows clicks while visible. updateSubmitState runs
 * after each label or watched text change to refresh the audit warnings and the submit button.
 */
package com.talrotix.gpark.ui.aibot.ugc.generate

import aibot.ugc.generate.AIBotUGCGenerateFragmentArgs as AIBotUGCGenerateArgs
import aibot.ugc.generate.AIBotUGCGenerateViewModel
import app.analytics3.AnalyticsEvents
import analytics.Analytics
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.aibot.AIBotGenerateInfo
import com.talrotix.gpark.data.model.aibot.AiBotCreateResultEvent
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.databinding.FragmentAiBotCreateCharacterBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog.ConfirmDialogBuilder
import org.greenrobot.eventbus.EventBus
import app.lifecycle2.bindTextChanges as bindTextChanged
import app.lifecycle2.dp
import app.lifecycle2.hide
import app.lifecycle2.navigateUp as navigateBack
import app.lifecycle2.onClick
import app.lifecycle2.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.data.base.Resource
import app.data.base.getData
import app.data.base.getMessage
import router.AppNavigator
import app.viewutil.ToastUtil
import app.storage3.LifecycleViewBindingProperty

class AIBotUGCGenerateFragment : BaseFragment() {

    override val binding: FragmentAiBotCreateCharacterBinding by LifecycleViewBindingProperty {
        // Inflated with no parent, so the root is not attached here.
        FragmentAiBotCreateCharacterBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<AIBotUGCGenerateViewModel>()
    val args by navArgs<AIBotUGCGenerateArgs>()

    override fun getPageName(): String = "fragment_ai_bot_generate"

    override fun initView() {
        setupViews()
        observeViewModel()
    }

    override fun loadData() {
        // Bot info is initialised from the navigation args before the draft check, which only
        // shows a dialog when consumePendingFlag returns true.
        viewModel.initAIBotInfo(args)
        showDraftDialog()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's
        // view is destroyed.
        viewModel.botInfo.observe(viewLifecycleOwner) { bindAvatar(it) }
        viewModel.labels.observe(viewLifecycleOwner) { onLabelsChanged(it) }
        viewModel.generateInfo.observe(viewLifecycleOwner) { onGenerateInfo(it) }
        viewModel.saveResult.observe(viewLifecycleOwner) { onCreateResult(it) }
    }

    private fun bindAvatar(info: BotInfo) {
        Glide.with(this).load(info.icon).into(binding.shapeableImageView)
    }

    private fun onLabelsChanged(list: List<BotLabelInfo>) {
        showLabels(list)
        updateSubmitState()
    }

    private fun onGenerateInfo(info: AIBotGenerateInfo?) {
        // The overlay is hidden on every emission, including null, but the fields are only
        // overwritten when info is non-null.
        binding.seventhLayout.hide()
        info?.let { fillInfo(it) }
    }

    private fun onCreateResult(result: Resource<BotInfo>?) {
        binding.seventhLayout.hide()
        result?.let { res ->
            if (res.isSuccess()) {
                res.getData()?.let { updateAuditState(it) }
                EventBus.getDefault().post(AiBotCreateResultEvent(res.getData()?.id ?: ""))
                findNavController().navigateUp()
                AppNavigator.openAiBotDetail(
                    this,
                    res.getData()?.botId ?: "",
                    res.getData()?.id ?: "",
                    "3"
                )
            } else {
                // A failed result may still carry data, so its audit map is applied before the
                // error message is toasted.
                res.getData()?.let { updateAuditState(it) }
                ToastUtil.show(res.getMessage())
            }
        }
    }

    private fun setupViews() {
        binding.secondImageView.onClick { onBackClick(it) }

        // The callback is tied to the view lifecycle, and it shows the exit dialog in place of the
        // default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showExitDialog()
        }

        // The gradient spans the measured text width horizontally and the text size vertically,
        // and CLAMP keeps the end colours beyond that box.
        val textW = binding.textView4.paint.measureText(binding.textView4.text.toString())
        val textSize = binding.textView4.paint.textSize
        val gradient = LinearGradient(
            0f, 0f, textW, textSize,
            ContextCompat.getColor(requireContext(), R.color.color_gradient_start),
            ContextCompat.getColor(requireContext(), R.color.color_gradient_end),
            Shader.TileMode.CLAMP
        )
        binding.textView4.paint.shader = gradient

        binding.textView1.onClick { onSaveClick(it) }
        binding.fourthLayout.onClick { onTagsClick(it) }
        binding.firstLayout.onClick { onResetClick(it) }
        binding.thirdImageView.onClick { onDiscardClick(it) }
        binding.thirdEditText.bindTextChanged(viewLifecycleOwner) { onNameChanged(it) }
        binding.fifthEditText.bindTextChanged(viewLifecycleOwner) { onSettingChanged(it) }
        binding.firstEditText.bindTextChanged(viewLifecycleOwner) { onDialogueChanged(it) }
        binding.seventhLayout.onClick { noOpClick(it) }
    }

    private fun onBackClick(view: View) {
        showExitDialog()
    }

    private fun onDialogueChanged(editable: Editable?) {
        updateSubmitState()
    }

    private fun noOpClick(view: View) {}

    private fun onSaveClick(view: View) {
        binding.seventhLayout.show()
        // Arguments are passed in this order, using the field mapping from fillInfo: name,
        // setting, dialogue example, prologue, intro.
        viewModel.saveAIBotInfo(
            binding.thirdEditText.text.toString(),
            binding.fifthEditText.text.toString(),
            binding.firstEditText.text.toString(),
            binding.fourthEditText.text.toString(),
            binding.secondEditText.text.toString()
        )
        Analytics.trackEvent(AnalyticsEvents.C_EVENT_FRIEND_APPLY_CLICK_ACCEPT)
    }

    private fun onTagsClick(view: View) {
        // The picker starts from the currently selected ids. A null result is ignored, and a
        // non-null list goes to padLabelSelection, whose change comes back through the labels
        // observer.
        AppNavigator.openTagSelector(
            this,
            viewModel.getSelectedTagIds(),
            true,
            9
        ) { tagIds ->
            tagIds?.let { viewModel.padLabelSelection(it, false) }
        }
    }

    private fun onResetClick(view: View) {
        // The generated text arrives through the generateInfo observer, which hides the overlay
        // again and fills the fields.
        binding.seventhLayout.show()
        viewModel.generateInfo()
        Analytics.trackEvent(AnalyticsEvents.C_EVENT_FRIEND_APPLY_CLICK_REFUSE)
    }

    private fun onDiscardClick(view: View) {
        showDiscardDialog()
    }

    private fun onNameChanged(editable: Editable?) {
        updateSubmitState()
    }

    private fun onSettingChanged(editable: Editable?) {
        updateSubmitState()
    }

    private fun showLabels(list: List<BotLabelInfo>) {
        // Chips are rebuilt from scratch on each emission, and labels with a null or empty tagName
        // get no chip.
        binding.flowLayout.removeAllViews()
        list.forEach { info ->
            if (!info.tagName.isNullOrEmpty()) {
                val labelView = createLabelView(info)
                binding.flowLayout.addView(labelView)
            }
        }
    }

    private fun createLabelView(info: BotLabelInfo): View {
        // With a null root, the item's root layout attributes are not applied when it is added to
        // flowLayout.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_ugc_label, null)
        bindLabel(view, info.tagName, info.icon, info.selected ?: false)
        // The click only toggles state in the view model, and the chip is redrawn when labels
        // emits again.
        view.onClick { onLabelClick(info, it) }
        return view
    }

    private fun onLabelClick(info: BotLabelInfo, view: View) {
        viewModel.toggleLabel(info)
    }

    fun showExitDialog() {
        // The cancel callback runs confirmExit and navigates back, while the confirm callback does
        // nothing.
        ConfirmDialogBuilder(this)
            .setMessage(getString(R.string.dialog_exit_title))
            .initCancelButton(getString(R.string.dialog_leave_msg), isBold = false)
            .confirm(getString(R.string.dialog_leave), isBold = true)
            .onConfirm { noOpExitCancel() }
            .onCancel { confirmExit() }
            .show()
    }

    private fun noOpExitCancel() {}

    private fun confirmExit() {
        navigateBack()
    }

    // Shows the warning under each field whose text did not pass the audit
    fun updateAuditState(info: BotInfo) {
        // Each field's current text is the key into filedAuditMap. Only an explicit false shows
        // that field's warning, and true or a missing key hides it. For example, with a map of
        // {"Bob": false} and "Bob" in thirdEditText, textView8 is shown. A null map hides all five
        // warnings.
        if (info.filedAuditMap != null) {
            val authorAuditText = info.filedAuditMap?.get(binding.thirdEditText.text.toString())
            if (authorAuditText == false) {
                binding.textView8.show()
            } else {
                binding.textView8.hide()
            }
            val backgroundAuditText =
                info.filedAuditMap?.get(binding.fifthEditText.text.toString())
            if (backgroundAuditText == false) {
                binding.textView12.show()
            } else {
                binding.textView12.hide()
            }
            val exampleDialogueAuditText =
                info.filedAuditMap?.get(binding.firstEditText.text.toString())
            if (exampleDialogueAuditText == false) {
                binding.textView3.show()
            } else {
                binding.textView3.hide()
            }
            val greetIntroductionAuditText =
                info.filedAuditMap?.get(binding.secondEditText.text.toString())
            if (greetIntroductionAuditText == false) {
                binding.textView6.show()
            } else {
                binding.textView6.hide()
            }
            val greetStartAuditText =
                info.filedAuditMap?.get(binding.fourthEditText.text.toString())
            if (greetStartAuditText == false) {
                binding.textView10.show()
            } else {
                binding.textView10.hide()
            }
        } else {
            binding.textView8.hide()
            binding.textView12.hide()
            binding.textView3.hide()
            binding.textView6.hide()
            binding.textView10.hide()
        }
    }

    fun showDraftDialog() {
        // The flag is consumed before the dialog is built. The dialog cannot be closed by back or
        // by an outside touch, and both of its callbacks do nothing.
        val shouldShowDialog = viewModel.consumePendingFlag()
        if (shouldShowDialog) {
            ConfirmDialogBuilder(this)
                .setTitle(getString(R.string.dialog_draft_title))
                .setMessage(getString(R.string.dialog_draft_msg))
                .setNegativeButton(null, visible = false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .confirm(
                    getString(R.string.dialog_draft_confirm),
                    isBold = true
                )
                .onConfirm { noOpDismiss() }
                .onCancel { noOpConfirm() }
                .show()
        }
    }

    private fun noOpDismiss() {}
    private fun noOpConfirm() {}

    fun fillInfo(info: AIBotGenerateInfo) {
        // Fields are filled as setting, dialogue example, prologue, intro and name, matching the
        // order saveAIBotInfo reads them back.
        binding.fifthEditText.setText(info.setting)
        binding.firstEditText.setText(info.dialogueExample)
        binding.fourthEditText.setText(info.prologue)
        binding.secondEditText.setText(info.intro)
        binding.thirdEditText.setText(info.name)
    }

    fun updateSubmitState() {
        // Warnings are re-evaluated against the text as it is now, using the last botInfo value,
        // so they follow the user's edits.
        viewModel.botInfo.value?.let { updateAuditState(it) }

        // Submit needs at least one selected tag, a non-empty name and a non-empty setting, while
        // the other three fields are optional. With tags chosen, name "A" and an empty setting,
        // the button stays disabled at alpha 0.5.
        if (
            !viewModel.getSelectedTagIds().isNullOrEmpty() &&
            binding.thirdEditText.text.toString().isNotEmpty() &&
            binding.fifthEditText.text.toString().isNotEmpty()
        ) {
            binding.textView1.isEnabled = true
            binding.textView1.alpha = 1f
        } else {
            binding.textView1.isEnabled = false
            binding.textView1.alpha = 0.5f
        }
    }

    fun showDiscardDialog() {
        // The cancel callback clears the generate state in the view model, while the confirm
        // callback does nothing.
        ConfirmDialogBuilder(this)
            .setMessage(getString(R.string.dialog_leave_title))
            .initCancelButton(getString(R.string.dialog_leave_msg), isBold = false)
            .confirm(getString(R.string.dialog_leave), isBold = true)
            .onConfirm { noOpCancel() }
            .onCancel { confirmDiscard() }
            .show()
    }

    private fun noOpCancel() {}

    private fun confirmDiscard() {
        viewModel.clearGenerateState()
    }

    fun bindLabel(view: View, name: String?, icon: String?, selected: Boolean) {
        // The !! calls throw if the inflated item lacks these ids. Only the background depends on
        // selected, and the text colour is the same in both states.
        val label = view.findViewById<ConstraintLayout>(R.id.labelLayout)!!
        val tv = view.findViewById<TextView>(R.id.labelText)!!
        if (selected) {
            label.setBackgroundResource(R.drawable.bg_label_selected)
        } else {
            label.setBackgroundResource(R.drawable.bg_label_normal)
        }
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
        tv.setText(name)
        Glide.with(requireContext())
            .load(icon)
            .into(view.findViewById<ImageView>(R.id.labelAvatar)!!)
    }
}
