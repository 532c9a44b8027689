package monitor

/**
 * A page event sent to the page monitor (monitor.page.BriveRix) through BriveRixDeque. pageName is
 * the page's class name; key tells one page instance apart from another of the same class.
 */
sealed class MetaMessage(val pageName: String, val pageHashCode: Int, val time: Long) {
    val key: String get() = "$pageName@$pageHashCode"
}

/** An API request of a page: type 0 start, 1 end, 2 error; url is the page id it is tagged with. */
class MetaApi(
    pageDescription: String,
    pageHashCode: Int,
    val url: String,
    localTimeStartMillis: Long,
    type: Int,
) : MetaMessage(pageDescription, pageHashCode, localTimeStartMillis) {
    val eventType = type
}

/** A draw of a page's root layout. */
class MetaPage(
    pageClassName: String,
    localTimeStartMillis: Long,
    pageHashCode: Int,
    val description: String,
) : MetaMessage(pageClassName, pageHashCode, localTimeStartMillis)

/** A lifecycle step of a page: type 0 create, 1 view created, 2 start, 3 resume, 4 destroy view. */
class MetaPageDetails(
    pageClassName: String,
    pageHashCode: Int,
    localTimeStartMillis: Long,
    val pageParam: String,
    description: String,
    type: Int,
) : MetaMessage(pageClassName, pageHashCode, localTimeStartMillis) {
    val pageId = description
    val eventType = type
}
