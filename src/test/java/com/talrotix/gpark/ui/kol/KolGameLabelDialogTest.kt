package com.talrotix.gpark.ui.kol

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import com.talrotix.gpark.ui.kol.popup.KolGameLabelDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.LabelPickerDialog

/** The game label picker: opened by destination through the navigation graph, its tapped label comes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class KolGameLabelDialogTest {

    @Test
    fun pickedLabelComesBack() {
        val activity = StartApp.launch()
        val host = activity.supportFragmentManager().findFragmentById(R.id.main_nav_host) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment!!
        val labels = listOf(CommonLabelInfo("1", "Parkour", null, false), CommonLabelInfo("2", "Racing", null, true))
        var picked: CommonLabelInfo? = null
        LabelPickerDialog.show(home, labels, "creator-7") { picked = it }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.childFragmentManager.fragments.filterIsInstance<KolGameLabelDialog>().single()
        val flow = dialog.binding.flowLayout
        assertEquals(listOf("Parkour", "Racing"), (0 until flow.childCount).map {
            flow.getChildAt(it).findViewById<TextView>(R.id.tvLabelName)!!.text.toString()
        })
        flow.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(labels[1], picked)
    }

    private fun android.app.Activity.supportFragmentManager() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
}
