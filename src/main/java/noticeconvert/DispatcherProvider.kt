package noticeconvert

import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.NoticeWrapper

/**
 * Turns a creation notice from the server into the list item the notice pages show.
 */
class DispatcherProvider {

    fun convert(notice: EditorNotice.Notice): NoticeWrapper {
        return NoticeWrapper(NoticeWrapper.TYPE_EDITOR, editorNotice = notice)
    }
}
