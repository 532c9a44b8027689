package monitor.host

/** A host whose root PageLayout is bound under this page name. */
interface LayoutPageHost {
    fun getPageName(): String = ""
}
