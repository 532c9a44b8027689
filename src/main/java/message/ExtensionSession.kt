package message

/** The chat input panel's session that an ExtensionModule is attached to. */
open class ExtensionSession
