/*
 * Shows a date picker and a gender picker for one fragment and hands the result to callbacks the
 * caller passes in. Each show method stores its callbacks in fields, builds a new picker styled
 * with app colours and fonts, and binds the layout's confirm button. The builder's select listener
 * then routes through a handle method to the stored callback, and the dismiss listener routes to
 * the cancel callback. The controller observes the fragment lifecycle from construction and clears
 * pickers and callbacks on ON_DESTROY.
 */
package user.profile

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.resources.ColorRes
import app.resources.FontRes
import app.resources.MainResourceIds
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.util2.DateUtils
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import font.FontUtils

/**
 * Registers itself on the fragment's lifecycle in init, so no separate setup call is needed before
 * showing a picker.
 */
class PickerController(private val fragment: Fragment) : LifecycleEventObserver {
    private var datePicker: TimePickerView? = null
    private var genderPicker: OptionsPickerView<String>? = null
    /**
     * Handlers read these fields when an event fires, not when the picker is built, so a later
     * show call redirects events from any picker still open.
     */
    private var onDateSelected: ((Date) -> Unit)? = null
    private var onGenderSelected: ((Gender) -> Unit)? = null
    private var onGenderCancel: (() -> Unit)? = null
    private var onDateCancel: (() -> Unit)? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * A when expression with no else, so it must cover every Gender value; a new value will not
     * compile here until it gets a label.
     */
    private fun getGenderText(gender: Gender) = when (gender) {
        Gender.Male -> fragment.getString(ResourceIds.genderMale)
        Gender.Female -> fragment.getString(ResourceIds.genderFemale)
        Gender.Other -> fragment.getString(ResourceIds.genderOther)
    }

    private fun handleDateSelected(date: Date, v: View) {
        onDateSelected?.invoke(date)
    }

    /**
     * The !! throws NullPointerException if the inflated layout has no R.id.confirmButton, so both
     * picker layouts must contain that id.
     */
    private fun bindDateConfirm(view: View) {
        view.findViewById<View>(R.id.confirmButton)!!
            .setOnClickListener { v -> onDateConfirmClicked(v) }
    }

    /**
     * Confirms first, while the picker is still open, then dismisses, which also triggers the
     * dismiss listener set in showDatePicker.
     */
    private fun onDateConfirmClicked(view: View) {
        datePicker?.confirmDate()
        datePicker?.dismiss()
    }

    /**
     * Bound to the dismiss listener rather than a cancel button, so onDateCancel runs whenever the
     * picker is dismissed.
     */
    private fun handleDateCancel(v: Any) {
        onDateCancel?.invoke()
    }

    /**
     * Only option1 is used, since the options list forms a single wheel. It indexes genderList, so
     * option1 = 1 gives Gender.Male.
     */
    private fun handleGenderSelected(genderList: List<Gender>, option1: Int, option2: Int, option3: Int, v: View) {
        onGenderSelected?.invoke(genderList[option1])
    }

    private fun bindGenderConfirm(view: View) {
        view.findViewById<View>(R.id.confirmButton)!!
            .setOnClickListener { v -> onGenderConfirmClicked(v) }
    }

    private fun onGenderConfirmClicked(view: View) {
        genderPicker?.confirmOption()
        genderPicker?.dismiss()
    }

    private fun handleGenderCancel(v: Any) {
        onGenderCancel?.invoke()
    }

    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Pickers are dismissed, not confirmed, before the callbacks are nulled, so a choice left
        // unconfirmed is not reported. Nulling then drops any references the lambdas hold to the
        // fragment.
        if (event == Lifecycle.Event.ON_DESTROY) {
            datePicker?.dismiss()
            datePicker = null
            onDateSelected = null

            genderPicker?.dismiss()
            genderPicker = null
            onGenderSelected = null

            onGenderCancel = null
            onDateCancel = null
        }
    }

    /**
     * minDate only sets the initially selected date. The selectable range is always
     * DateUtils.getMinBirthDate() up to the moment of the call.
     */
    fun showDatePicker(
        minDate: Calendar = DateUtils.getMinBirthDate(),
        onDateSelected: (Date) -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        val start = DateUtils.getMinBirthDate()
        // Taken at call time, so the current day is the latest selectable date.
        val end = Calendar.getInstance()
        this.onDateSelected = onDateSelected
        this.onDateCancel = onCancel

        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        datePicker = TimePickerBuilder(fragment.requireContext(), { date, v -> handleDateSelected(date, v) })
            .setLayout(MainResourceIds.datePickerLayout) { view ->
                bindDateConfirm(view)
            }
            .setLabels("", "", "", "", "", "")
            .setRange(start, end)
            .setSelectedDate(minDate)
            .setLineSpacing(2.9f)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerTextColor))
            .setStyle(WheelView.Style.GPARK_STYLE)
            .setDividerColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerDividerColor))
            .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerBackgroundColor))
            .setPrimaryTypeface(FontUtils.getFont(fragment.requireContext(), FontRes.fontPrimary))
            .setSecondaryTypeface(FontUtils.getFont(fragment.requireContext(), FontRes.fontSecondary))
            .build()

        // Set on the new instance after build; the View argument is ignored by handleDateCancel.
        datePicker?.setOnDismissListener { v -> handleDateCancel(v) }
        datePicker?.show()
    }

    fun showGenderPicker(
        onGenderSelected: (Gender) -> Unit,
        onCancel: (() -> Unit)?
    ) {
        // This order defines the wheel indexes. setOptions labels and handleGenderSelected both
        // use this list, so index 0 maps back to Gender.Female.
        val genderList = listOf(Gender.Female, Gender.Male, Gender.Other)
        this.onGenderCancel = onCancel
        this.onGenderSelected = onGenderSelected

        genderPicker = OptionsPickerBuilder(fragment.requireContext(), { option1, option2, option3, v ->
                handleGenderSelected(genderList, option1, option2, option3, v)
            })
            .setLayout(MainResourceIds.genderPickerLayout) { view ->
                bindGenderConfirm(view)
            }
            .setLineSpacing(2.9f)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerTextColor))
            .setStyle(WheelView.Style.GPARK_STYLE)
            .setDividerColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerDividerColor))
            .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), ColorRes.pickerBackgroundColor))
            .setPrimaryTypeface(FontUtils.getFont(fragment.requireContext(), FontRes.fontPrimary))
            .setSecondaryTypeface(FontUtils.getFont(fragment.requireContext(), FontRes.fontSecondary))
            .build()

        genderPicker?.setOnDismissListener { v -> handleGenderCancel(v) }
        // Labels are mapped in genderList order, keeping each shown text at the same index as its
        // Gender.
        genderPicker?.setOptions(genderList.map { getGenderText(it) })
        genderPicker?.show()
    }
}
