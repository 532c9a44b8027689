package util

/** The text, or the fallback when the text is null or empty. */
fun orDefault(text: String?, fallback: String): String = if (text.isNullOrEmpty()) fallback else text
