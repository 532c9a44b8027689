/*
 * Runs a bottom-sheet dialog that collects a birth year and a gender, passes them to
 * InformationCollectModel, and lets a dialog-manager scene wait on it. The companion's process
 * suspends the caller, opens the dialog only when the model says a popup is due, and resumes once
 * the dialog posts its fragment result from onDismiss. Inside the dialog, clicks write into the
 * model. Collectors on the model's flows drive the shown year, the gender selection and the
 * confirm button, and a successful result closes the dialog.
 */
package com.talrotix.gpark.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.BotInfoConverter
import app.dialogmanager.DialogRequest
import app.dialogmanager.DialogScene
import app.dialogmanager.InformationCollectModel
import app.fragment.BaseDialogFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.onClick
import app.lifecycle2.setFont
import app.lifecycle2.setVisible
import app.navigation.Navigator
import app.resources.FontRes
import com.talrotix.gpark.R
import app.data.base.isSuccess
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.databinding.DialogInfomationCollectBinding
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InformationCollectDialogFragment: BaseDialogFragment(){
    companion object: DialogScene(BotInfoConverter.InformationCollectDialog) {


        /**
         * Resumes with Next in one of two ways: at once when no popup is due, or when the dialog's
         * result arrives. tryResume returns null if the continuation was already resumed or
         * cancelled, so a late or repeated result does nothing.
         */
        @OptIn(InternalCoroutinesApi::class)
        override suspend fun process(request: DialogRequest): AnalyticsTracker = suspendCancellableCoroutine { cont ->
            val fragment = request.fragment
            val viewModel: InformationCollectModel = fragment.getViewModel<InformationCollectModel>()
            if (viewModel.shouldShowPopup()) {
                // The listener is registered before the dialog opens, and its key must match the
                // one posted in onDismiss.
                fragment.setFragmentResultListener("InformationCollect.DialogResult") { _, _ ->
                    cont.tryResume(AnalyticsTracker.Next)?.let { cont.completeResume(it) }
                }
                Navigator.navigate(fragment, R.id.dialogInformationCollect)
            } else {
                cont.tryResume(AnalyticsTracker.Next)?.let { cont.completeResume(it) }
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun isCancelable2(): Boolean = false
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun initData() {
        EventTracker.track(AnalyticsEvents.C_USER_UNBLOCK_CLICK)
        viewModel.onDialogShow()
    }

    override fun initView() {
        initBirthdayPicker()
        binding.iconImage.setOnClickListener {
            EventTracker.track(AnalyticsEvents.C_USER_REPORT_REPORT_CLICK)
            navigateUp()
        }
        // Only the three mapped views get this handler, so onGenderSelected only sees those ids;
        // findViewById with !! throws if the layout lacks one.
        genderByViewId.keys.forEach {
            binding.root.findViewById<View>(it)!!.setOnClickListener(::onGenderSelected)
        }
        binding.titleText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text counts as empty, so the filled font appears only when a
                // year is actually shown.
                if (editable != null && editable.trim().isNotEmpty()) {
                    binding.titleText.setFont(FontRes.inputFilled)
                } else {
                    binding.titleText.setFont(FontRes.inputEmpty)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}

        })
        binding.optionLayout.setOnClickListener {
            EventTracker.track(AnalyticsEvents.C_USER_REPORT_CLICK)
            showBirthdayPicker()
        }
        binding.confirmText.setOnClickListener {
            viewModel.submit()
        }
        // These collectors run on the view's lifecycle scope, so they stop when the view is
        // destroyed and pause while it is below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.submitAvailable.collect {
                binding.confirmText.isEnabled = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.birthday.collect {
                // A null birthday clears the field, for example when the wheel item could not be
                // parsed, and the watcher above then switches back to the empty font.
                binding.titleText.setText(it?.toString().orEmpty())
            }
        }
        // Repaints the selection from the model, which outlives the view, so the choice is
        // restored when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.gender.collect { current->
                genderByViewId.forEach { (id, value) ->
                    binding.root.findViewById<View>(id)!!.isSelected = value == current
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only success closes the dialog; a failed result leaves it open so the user can
            // submit again.
            viewModel.resultFlow.collect {
                if (it.isSuccess) {
                    // 说明提交成功了
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Every dismissal, including dismissAllowingStateLoss after a successful submit, posts the
     * result that resumes the companion's process.
     */
    override fun onDismiss(di: DialogInterface) {
        setFragmentResult("InformationCollect.DialogResult", Bundle.EMPTY)
        super.onDismiss(di)
    }

    private val viewModel: InformationCollectModel by viewModel()
    val binding: DialogInfomationCollectBinding by LifecycleViewBindingProperty {
        DialogInfomationCollectBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding




    /**
     * onGenderSelected and the gender collector both iterate this map, so a new option needs an
     * entry here and a view with that id in the layout.
     */
    private val genderByViewId: Map<Int, Gender> = mapOf(
        R.id.genderFemale to Gender.Female,
        R.id.genderMale to Gender.Male,
        R.id.genderOther to Gender.Other,
    )


    fun onGenderSelected(view: View) {
        val gender = genderByViewId[view.id]
        // Marks only the clicked view as selected and tracks one event for its gender. For
        // example, clicking genderMale selects it, deselects the other two views and tracks
        // GENDER_MALE_CLICK.
        genderByViewId.forEach { (id, value) ->
            val selected = view.id == id
            binding.root.findViewById<View>(id)!!.isSelected = selected
            if (selected) {
                when (value) {
                    Gender.Male -> EventTracker.track(AnalyticsEvents.GENDER_MALE_CLICK)
                    Gender.Female -> EventTracker.track(AnalyticsEvents.GENDER_FEMALE_CLICK)
                    else -> EventTracker.track(AnalyticsEvents.GENDER_OTHER_CLICK)
                }
            }
        }
        // The model's gender flow then repaints the same selection through the collector in
        // initView.
        viewModel.setGender(gender)
    }

    fun initBirthdayPicker() {
        binding.hintText.onClick {
            // The current entry is a year string such as "2009", which parses to 2009; anything
            // non-numeric becomes null.
            viewModel.setBirthday(binding.wheelView.currentItem.toString().toIntOrNull())
            hideBirthdayPicker()
        }
        // 设置滚轮范围
        binding.wheelView.setEntries(
            // 从 2020 年起倒序列出 121 个年份
            Array<CharSequence>(121) { (2020 - it).toString() }.toList()
        )
        // 默认选中第 11 项，即 2009 年
        binding.wheelView.setCurrentIndex(11, false)
    }


    /**
     * The picker is a footer that stays in the layout and is only shown or hidden: optionLayout
     * opens it and hintText closes it after storing the year.
     */
    fun showBirthdayPicker() {
        binding.footerLayout.setVisible(true)
    }

    fun hideBirthdayPicker() {
        binding.footerLayout.setVisible(false)
    }
}
