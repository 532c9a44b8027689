package message

/** What an ExtensionModule made of a processed message. */
open class MessageResult
