/*
 * Shows a date wheel picker and a gender wheel picker for a fragment, and relays the user's choice
 * and dismissal through callbacks stored when each picker is shown. Construction registers the
 * instance on the fragment's lifecycle, so ON_DESTROY dismisses both pickers and clears every
 * picker and callback reference. Each show call rebuilds its picker from scratch with a custom
 * layout whose btn_sure view calls dismissPicker and then dismiss. The builder's listener forwards
 * the chosen Date or Gender to whichever callback was stored most recently.
 */
package com.talrotix.gpark.function.account

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import font.FontUtils
import app.files2.TimeUtils
import res.R
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * The show methods call requireContext, which throws IllegalStateException if the fragment is not
 * attached at that moment.
 */
class TimePickerObserver(private val fragment: Fragment): LifecycleEventObserver {

    /**
     * Overwritten on each show call and set to null on ON_DESTROY.
     */
    private var timePicker: TimePickerView? = null
    private var genderPicker: OptionsPickerView<String>? = null

    /**
     * The listeners read these fields when they fire, not when built, so a later show call also
     * redirects events from an earlier picker. After ON_DESTROY they are null and late events do
     * nothing.
     */
    private var onDateSelected: ((Date) -> Unit)? = null
    private var onGenderSelected: ((Gender) -> Unit)? = null
    private var onGenderDismissed: (() -> Unit)? = null
    private var onTimeDismissed: (() -> Unit)? = null

    init {
        // Registering here ties cleanup to the fragment's lifecycle with no extra call from the
        // user of this class.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * The default savedTime is evaluated on each call, so it is the current time whenever no date
     * is passed.
     */
    fun showTimePicker(
        savedTime: Calendar = TimeUtils.now(),
        onDateSelected: (Date) -> Unit,
        onTimeDismissed: (() -> Unit)? =null,
    ) {
        // Caps selectable dates at the moment of this call, with no lower bound passed to
        // setRangeDate.
        val endDate = Calendar.getInstance()

        this.onDateSelected = onDateSelected
        this.onTimeDismissed = onTimeDismissed
        // Six empty labels blank every unit label the builder accepts.
        timePicker = TimePickerBuilder(fragment.requireContext()) { date, v ->
            notifyDateSelected(date, v)
        }.setLayoutRes(R.layout.view_time_picker) { v ->
            bindTimePickerButton(v)
        }.setLabels("", "", "", "", "", "")
            .setRangeDate(null, endDate)
            .setDate(savedTime)
            .setItemSpacing(2.9f)
            .setDividerColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_divider)
            ).setWheelStyle(WheelView.Style.GPARK_STYLE)
            .setTextColorCenter(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_text_center)
            )
            .setTextColorOut(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_text_out)
            )
            .setTypeface(FontUtils.getFont(fragment.requireContext(), R.font.picker_typeface))
            .setCenterTypeface(FontUtils.getFont(fragment.requireContext(), R.font.picker_center_typeface))
            .build().apply {
                // Routes every dismissal through notifyTimeDismissed, which reads the stored
                // callback at that time.
                setOnDismissListener {
                    notifyTimeDismissed(it)
                }
            }
        timePicker?.show()
    }

    /**
     * Unlike showTimePicker, onDismissed has no default, so callers must pass a callback or an
     * explicit null.
     */
    fun showGenderPicker(
        onGenderSelected: (Gender) -> Unit,
        onDismissed: (() -> Unit)?,
    ) {
        // This order fixes the index mapping used on selection. Index 0 is Female, 1 is Male and 2
        // is Other.
        val genderList = listOf(
            Gender.Female,
            Gender.Male,
            Gender.Other,
        )
        this.onGenderDismissed = onDismissed
        this.onGenderSelected = onGenderSelected
        // Only options1 is used because a single data list is set below. options2 and options3 are
        // passed through unchanged.
        genderPicker = OptionsPickerBuilder(fragment.requireContext()) { options1, options2, options3, v ->
            notifyGenderSelected(genderList, options1, options2, options3, v)
        }.setLayoutRes(R.layout.view_gender_picker) { v -> bindGenderButton(v) }
            .setItemSpacing(2.9f)
            .setDividerColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_divider)
            )
            .setWheelStyle(WheelView.Style.GPARK_STYLE)
            .setTextColorCenter(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_text_center)
            )
            .setTextColorOut(
                ContextCompat.getColor(fragment.requireContext(), R.color.picker_text_out)
            )
            .setTypeface(FontUtils.getFont(fragment.requireContext(), R.font.picker_typeface))
            .setCenterTypeface(FontUtils.getFont(fragment.requireContext(), R.font.picker_center_typeface))
            .build().apply {
                setOnDismissListener {
                    notifyGenderDismissed(it)
                }
            }

        // Labels are mapped from genderList in the same order, so wheel position n shows the label
        // for genderList[n]. Data is set after build and before show.
        genderPicker?.setData(genderList.map { toGenderLabel(it) })
        genderPicker?.show()
    }

    private fun bindTimePickerButton(v: View) {
        // The !! throws NullPointerException when the custom layout has no btn_sure view.
        val btnSure = v.findViewById<View>(R.id.btn_sure)!!
        btnSure.setOnClickListener {
            dismissTimePicker(it)
        }
    }

    private fun dismissTimePicker(v: View) {
        timePicker?.dismissPicker()
        timePicker?.dismiss()
    }

    private fun notifyDateSelected(
        date: Date,
        v: View,
    ) {
        // No-op once ON_DESTROY has cleared the callback.
        onDateSelected?.invoke(date)
    }

    /**
     * The listener's argument is ignored; only the stored callback runs.
     */
    private fun notifyTimeDismissed(t: Any?) {
        onTimeDismissed?.invoke()
    }

    private fun bindGenderButton(v: View) {
        // Same btn_sure requirement as the time picker's layout.
        val btnSure = v.findViewById<View>(R.id.btn_sure)!!
        btnSure.setOnClickListener {
            dismissGenderPicker(it)
        }
    }

    private fun dismissGenderPicker(v: View) {
        genderPicker?.dismissPicker()
        genderPicker?.dismiss()
    }

    private fun notifyGenderSelected(
        genderList: List<Gender>,
        options1: Int,
        options2: Int,
        options3: Int,
        v: View
    ) {
        // options1 indexes the list built in showGenderPicker, so 1 yields Gender.Male. It must
        // stay within that list's three entries.
        onGenderSelected?.invoke(genderList[options1])
    }

    private fun notifyGenderDismissed(t: Any?) {
        onGenderDismissed?.invoke()
    }

    /**
     * Only ON_DESTROY is handled. Each picker is dismissed before its reference is dropped, and
     * all four callbacks are cleared.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            timePicker?.dismiss()
            timePicker = null
            onDateSelected = null

            genderPicker?.dismiss()
            genderPicker = null
            onGenderSelected = null
            onGenderDismissed = null

            onTimeDismissed = null
        }
    }

    /**
     * The when has no else branch, so a new Gender case fails compilation here until it is given a
     * string.
     */
    private fun toGenderLabel(gender: Gender): String {
        return fragment.getString(
            when (gender) {
                Gender.Male -> R.string.gender_male
                Gender.Female -> R.string.gender_female
                Gender.Other -> R.string.gender_other
            }
        )
    }
}
