package mapper

/** The keys under which the server keeps a player-made (UGC) work's per-user state. */
object UgcKeyMapper {
    /** A UGC work is keyed by its id. */
    fun toGameKey(ugcId: String): String = ugcId
}
