package app.lifecycle2

import app.util2.GsonUtil
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

/**
 * The list helpers in ListUtils.kt, for callers that name them through ListUtils.
 */
object ListUtils {

    fun <T> removeItem(list: ListContent<T>, idx: Int, item: T): ListContent<T> = app.lifecycle2.removeItem(list, idx, item)

    fun <T> replaceItem(list: ListContent<T>, idx: Int, item: T): ListContent<T> = replaceItemsAt(list, idx, item)

    fun <T> replaceItemsAt(list: ListContent<T>, idx: Int, vararg items: T): ListContent<T> =
        app.lifecycle2.replaceItemsAt(list, idx, *items)

    fun <T> insertAll(list: ListContent<T>, index: Int, newList: ListContent<T>?): ListContent<T> =
        app.lifecycle2.insertAll(list, index, newList)

    fun <T> mapFirstMatch(list: ListContent<T>, predicate: (T) -> Boolean, mapper: (T) -> T): Pair<Boolean, ListContent<T>> =
        app.lifecycle2.mapFirstMatch(list, predicate, mapper)

    fun getMediaPath(m: LocalMedia): String? = app.lifecycle2.getMediaPath(m)

    fun logObject(o: Any) = app.lifecycle2.logObject(o)

    fun logWarning(o: Any) = app.lifecycle2.logWarning(o)

    fun getGson(): Gson = GsonUtil.gson
}
