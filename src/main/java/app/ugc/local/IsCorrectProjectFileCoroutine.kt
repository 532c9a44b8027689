/*
 * Treats a directory as a project only when its editor config file reads as non-empty text.
 */
package app.ugc.local

import java.io.File

suspend fun File.isCorrectProjectFileCoroutine(): Boolean {
    return try {
        val editorTempContent = EditorLocalHelper.getEditorConfigFile(this).readText()
        editorTempContent.length > 0
    } catch (t: Throwable) {
        false
    }
}
