package com.talrotix.gpark.ui.editor.tab

import android.os.Looper
import app.navigation.UgcRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import editor.args.FullScreenEditorActivityArgs
import game.GameTransform
import game.GameTransformManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen avatar editor, opened through UgcRouter.openFullScreenEditor, when the engine does not run. */
@RunWith(RobolectricTestRunner::class)
class FullScreenEditorTest {

    @Test
    fun withoutTheEngineTheEditorShowsTheLoadErrorAndLeavesThroughTransformOne() {
        val main = StartApp.launch()
        UgcRouter.openFullScreenEditor(main, FullScreenEditorActivityArgs(101))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == FullScreenEditorActivity::class.java.name }
        val editor = Robolectric.buildActivity(FullScreenEditorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<AvatarLoadErrorDialog>().single()
        assertEquals(editor.getString(R.string.avatar_load_failed_title), dialog.binding.actionText.text.toString())
        assertEquals(0, editor.binding.editorContainer.childCount)

        dialog.binding.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
        assertEquals(GameTransform("1", true), GameTransformManager.transformFlow.value)
    }
}
