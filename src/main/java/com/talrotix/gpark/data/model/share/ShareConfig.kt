/*
 * Holds per-platform share settings, each nullable, and fills share text templates. default()
 * gives every platform an object, with the TikTok tags set to "GPark". replaceContent substitutes
 * the given game and author names into the {gameName} and {authorName} placeholders of a template.
 */
package com.talrotix.gpark.data.model.share

data class ShareConfig(
    val youtube: Youtube? = null,
    val tiktok: Tiktok? = null,
    val snapchat: ShareData.Sticker? = null,
    val system: System? = null,
) {

    companion object {
        fun default(): ShareConfig {
            return ShareConfig(
                youtube = Youtube(),
                tiktok = Tiktok(tags = listOf("GPark")),
                snapchat = ShareData.Sticker(),
                system = System()
            )
        }

        /**
         *  用replaceContent中传入的信息替换原有的{}中需要被替换的内容
         */
        fun replaceContent(raw: String?, name: String?, authorName: String?): String? {
            // A null or blank template is returned unchanged, so null stays null and whitespace
            // stays as given.
            if (raw.isNullOrBlank()) return raw

            // Matches braces holding at least one non-brace character, with group 1 as the key;
            // empty "{}" and nested braces are left in place.
            val variablePattern = "\\{([^{}]+?)\\}".toRegex()
            return variablePattern.replace(raw) { matchResult ->
                val key = matchResult.groupValues[1]
                // Only these two keys are recognised; any other key resolves to null.
                val rawKey = when (key) {
                    "gameName" -> name
                    "authorName" -> authorName
                    else -> null
                }
                // A missing or blank value swaps the whole placeholder, braces included, for one
                // space. For example, "Play {gameName} by {x}" with name "Run" becomes "Play Run
                // by  ".
                if (rawKey.isNullOrBlank()) {
                    " "
                } else {
                    rawKey
                }
            }
        }
    }

    /**
     *
     * title: 分享文案的标题
     * subTitle: 分享文案的副标题
     * desc: 文案描述
     */
    data class ReplaceData(
        val title: String? = null,
        val subTitle: String? = null,
        val desc: String? = null,
    )

    data class Youtube(
        val title: String? = null,
    )

    data class Tiktok(
        val tags: List<String>? = null
    )

    data class System(
        val title: String? = null,
        val desc: String? = null,
    )
}
