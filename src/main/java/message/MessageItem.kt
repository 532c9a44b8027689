package message

/** A message handed to the ExtensionModules for processing. */
open class MessageItem
