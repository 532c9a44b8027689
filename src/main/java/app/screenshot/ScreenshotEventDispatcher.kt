/*
 * Decides whether a newly added media-store image is a screenshot and, if so, reports its path to
 * the registered ScreenshotListener on the main thread. handleMediaContentChange drives the flow.
 * It caches the screen size, queries the newest image, and then requires three things: a
 * screenshot keyword in the path, a recent add time relative to startTime, and dimensions that fit
 * the screen in either orientation. The listener and the screen size are shared state in this
 * object. setListener replaces any earlier listener, and after clearListener matches are dropped
 * silently.
 */
package app.screenshot

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

@Suppress("PrivatePropertyName")
object ScreenshotEventDispatcher {

    private var listener: ScreenshotListener? = null

    private var screenSize: Point? = null

    fun setListener(value: ScreenshotListener) {
        listener = value
    }

    fun clearListener() {
        listener = null
    }

    /**
     * 媒体库的 projection，需要判断路径、拍摄时间、宽度和高度
     */
    private val PROJECTION_FULL = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_ADDED,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT
    )

    /**
     * 媒体库的 projection，只查询图片的路径和实际
     */
    private val PROJECTION_DATA_DATE = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_ADDED
    )

    /**
     * 当触发媒体库数据库的内容变化回调后，需要去媒体库里查询相应的内容，这里是筛选条件
     */
    @SuppressLint("InlinedApi")
    fun queryRecent(uri: Uri, context: Context, limit: Int = 1): Cursor? {
        // From Android Q, sort and limit go in a query Bundle with the full projection. Older
        // versions append them to the sort string instead, so limit 1 gives "date_modified desc
        // limit 1", and they request only path and date.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val selection = Bundle()
            selection.putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            )
            //设置为倒序
            selection.putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            selection.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            context.contentResolver.query(uri, PROJECTION_FULL, selection, null)
        } else {
            val sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc limit " + limit
            context.contentResolver.query(uri, PROJECTION_DATA_DATE, null, null, sortOrder)
        }
    }

    /**
     * 获取屏幕分辨率
     */
    private fun getScreenSize(context: Context): Point? {
        var point: Point? = null
        try {
            point = Point()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealSize includes the system bars, giving the full display size in pixels.
            windowManager.defaultDisplay.getRealSize(point)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return point
    }

    /**
     * DATE_ADDED is stored in seconds, so it is scaled to milliseconds to compare with startTime
     * and the system clock.
     */
    private fun getDateMillis(cursor: Cursor, index: Int) = cursor.getLong(index) * 1000

    private fun getStringOrEmpty(cursor: Cursor, index: Int) = cursor.getString(index) ?: ""

    private fun getImageSize(
        cursor: Cursor,
        path: String,
        columnWidth: Int,
        columnHeight: Int
    ): Pair<Int, Int> {
        // getColumnIndex returns -1 for a column missing from the projection, as with the pre-Q
        // query, so those rows fall back to reading the size from the file header.
        return if (columnWidth >= 0 && columnHeight >= 0) {
            Pair(cursor.getInt(columnWidth), cursor.getInt(columnHeight))
        } else {
            // 有些机型获取不到宽高数据，只能用其他方法获取
            decodeImageSize(path).let {
                Pair(it.x, it.y)
            }
        }
    }

    private fun decodeImageSize(path: String): Point {
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true
        //只得到图片大小，不申请内存
        BitmapFactory.decodeFile(path, options)
        return Point(options.outWidth, options.outHeight)
    }

    private fun isScreenshotPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // Lowercasing lets "Screenshot_01.png" match the keyword "screenshot".
        val normalizePath = path.lowercase(Locale.getDefault())
        SCREENSHOT_KEYWORDS.forEach {
            if (normalizePath.contains(it)) {
                return true
            }
        }
        return false
    }

    private val SCREENSHOT_KEYWORDS = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    private fun isSizeMatchingScreen(width: Int?, height: Int?): Boolean {
        val screenSize = screenSize
        if (screenSize == null || width == null || height == null) return false
        // Either orientation fits. On a 1080x2400 screen, a 2400x1080 image fails the first test
        // but passes the second, while a 1440x2560 image fails both.
        return width <= screenSize.x && height <= screenSize.y ||
            height <= screenSize.x && width <= screenSize.y
    }

    /**
     * 拍摄时间（单位：ms）按秒比较是否不早于开始时间，且与当前时间相差不超过 10 s
     */
    private fun isTakenRecently(dateTaken: Long?, startTime: Long?): Boolean {
        return if (dateTaken == null || startTime == null) {
            false
        } else {
            // Dropping the milliseconds means an image added at 12,345,678 ms still counts for a
            // startTime of 12,345,999 ms, since both floor to 12,345 s. The image must also be no
            // more than 10,000 ms old.
            dateTaken / 1000 >= startTime / 1000 &&
                System.currentTimeMillis() - dateTaken <= 10000L
        }
    }

    suspend fun handleMediaContentChange(uri: Uri, context: Context?, startTime: Long?) {
        if (context == null) return
        // The screen size is looked up on the first call and reused after that.
        if (screenSize == null) {
            screenSize = getScreenSize(context)
        }
        var cursor: Cursor? = null
        try {
            cursor = queryRecent(uri, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A failed or null query is logged where it threw, and the change is ignored.
        if (cursor == null) return
        // Only the first row is checked, which is the most recently modified image because of the
        // descending sort.
        if (cursor.moveToFirst()) {
            val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateTakenColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
            val widthColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            val path = getStringOrEmpty(cursor, dataColumn)
            // 判断图片路径是否含有指定的关键词之一，如果有，则认为当前截屏了
            if (isScreenshotPath(path) &&
                isTakenRecently(getDateMillis(cursor, dateTakenColumn), startTime)
            ) {
                val (width, height) = getImageSize(cursor, path, widthColumn, heightColumn)
                if (isSizeMatchingScreen(width, height)) {
                    handleScreenshot(path)
                }
            }
        }
        // The cursor is closed after the checks, whether or not the image matched.
        if (!cursor.isClosed) {
            cursor.close()
        }
    }

    private suspend fun handleScreenshot(path: String) {
        // Switching to Main runs onScreenshot on the UI thread while this suspend call waits for
        // it to return.
        withContext(Dispatchers.Main) {
            listener?.onScreenshot(path)
        }
    }
}
