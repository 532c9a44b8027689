// Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Bigkoo's Android-PickerView), which
// no registry here serves: what a builder gathers for the picker it builds.
package com.bigkoo.pickerview.builder

import android.graphics.Typeface
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import java.util.Calendar

class PickerOptions {
    var timeSelectListener: OnTimeSelectListener? = null
    var optionsSelectListener: OnOptionsSelectListener? = null
    var layoutRes: Int = 0
    var customListener: CustomListener? = null
    var labels: List<String> = List(6) { "" }
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var date: Calendar? = null
    var wheelStyle: WheelView.Style = WheelView.Style.GPARK_STYLE
    var dividerColor: Int? = null
    var textColorCenter: Int? = null
    var textColorOut: Int? = null
    var backgroundColor: Int? = null
    // The project's WheelView spaces its rows and picks its font itself; these are kept only as given.
    var lineSpacing: Float = 1.6f
    var typeface: Typeface? = null
    var centerTypeface: Typeface? = null
}
