package monitor.page

/** A page BriveRix monitors; pageKey tells its instances apart (e.g. the item shown), "" when none. */
interface BriveRixTarget {
    fun pageKey(): String = ""
}
