package pandora

/** The kind of process a crash or event comes from, as the analytics report it. */
enum class ProcessType { main, metaflash, mwRender, autoTest, other }
