package monitor.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import briverix.BriveRix

/** Root layout of a monitored page: reports the page as loaded to BriveRix on its first draw after bindPage. */
open class PageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var pageClassName: String? = null
    private var pageHashCode = 0
    private var pageKey = ""

    fun bindPage(pageClassName: String, pageHashCode: Int, pageKey: String) {
        this.pageClassName = pageClassName
        this.pageHashCode = pageHashCode
        this.pageKey = pageKey
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val name = pageClassName ?: return
        pageClassName = null
        BriveRix.reportPageLoad(name, pageHashCode, pageKey)
    }
}
