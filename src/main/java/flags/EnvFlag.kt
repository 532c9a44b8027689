package flags

/**
 * A process flag: one named process (AppEnv.host, AppEnv.mw, ...), or a set of them joined with
 * [plus]. A joined flag lists its members in [processes]; a single flag lists none.
 */
class EnvFlag(val name: String, private val members: Set<EnvFlag> = emptySet()) {

    fun processes(): Set<EnvFlag> = members

    override fun toString(): String = name
}

/**
 * Joins two flags into one that stands for the processes of both.
 */
operator fun EnvFlag.plus(other: EnvFlag): EnvFlag {
    val all = processes().ifEmpty { setOf(this) } + other.processes().ifEmpty { setOf(other) }
    return EnvFlag(all.joinToString("+") { it.name }, all)
}
