package link

/** A web link the settings list opens (MineActionJump.UrlItem). */
data class LinkItem(val url: String)
