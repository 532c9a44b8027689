package dialog

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import font.FontUtils
import res.R

/** The age wheel of the information page, in the style of the gender wheel (TimePickerObserver). */
object AgePickerDialog {

    fun show(fragment: Fragment, options: List<String>, onSelected: (Int) -> Unit, onDismissed: () -> Unit) {
        val context = fragment.requireContext()
        var picker: OptionsPickerView<String>? = null
        picker = OptionsPickerBuilder(context) { options1, _, _, _ -> onSelected(options1) }
            .setLayoutRes(R.layout.view_gender_picker) { v ->
                v.findViewById<View>(R.id.btn_sure)!!.setOnClickListener {
                    picker?.dismissPicker()
                    picker?.dismiss()
                }
            }
            .setItemSpacing(2.9f)
            .setDividerColor(ContextCompat.getColor(context, R.color.picker_divider))
            .setWheelStyle(WheelView.Style.GPARK_STYLE)
            .setTextColorCenter(ContextCompat.getColor(context, R.color.picker_text_center))
            .setTextColorOut(ContextCompat.getColor(context, R.color.picker_text_out))
            .setTypeface(FontUtils.getFont(context, R.font.picker_typeface))
            .setCenterTypeface(FontUtils.getFont(context, R.font.picker_center_typeface))
            .build().apply { setOnDismissListener { onDismissed() } }
        picker.setData(options)
        picker.show()
    }
}
