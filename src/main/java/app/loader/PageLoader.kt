/*
 * Abstract loader whose start normalizes a requested page size and passes it, with the optional
 * callback, to the subclass's loadPage, returning its result.
 */
package app.loader

abstract class PageLoader {

    /**
     * 开始加载，数量非正数时取 6，超过 30 时取 30
     *
     * @param pageSize [Int]
     * @param complete [kotlin.Function1<[kotlin.collections.List]<[LoadedItem]>, [Unit]>?]
     * @return [Boolean]
     */
    fun start(
        pageSize: Int = 6,
        complete: ((values: List<LoadedItem>) -> Unit)? = null
    ): Boolean {
        // For example, 0 or -5 gives 6, 45 gives 30, and 12 stays 12.
        val size = when {
            pageSize <= 0 -> 6
            pageSize > 30 -> 30
            else          -> pageSize
        }
        return loadPage(size, complete)
    }

    abstract fun loadPage(
        page: Int,
        complete: ((values: List<LoadedItem>) -> Unit)?
    ): Boolean

    abstract fun reset()

    /**
     * 伴生类对象
     */
    companion object
}
