/*
 * Defines a fixed set of source labels exposed through static getters. Equality is by identity, so
 * another instance with the same label is not equal to these.
 */
package app.ids

class SourceType(val label: String) {

    companion object {
        private val HOST = SourceType("HOST")

        private val VA_X = SourceType("VA-X")

        private val VA_P = SourceType("VA-P")

        private val OTHER = SourceType("Other")

        private val MW = SourceType("MW")

        private val MW_RENDER = SourceType("MW-Render")

        private val METAFLASH = SourceType("metaflash")

        private val AUTO_TEST = SourceType("AutoTest")

        @JvmStatic
        val autoTest
            get() = AUTO_TEST

        @JvmStatic
        val metaflash
            get() = METAFLASH

        @JvmStatic
        val host
            get() = HOST

        @JvmStatic
        val mw
            get() = MW

        @JvmStatic
        val other
            get() = OTHER

        @JvmStatic
        val vaP
            get() = VA_P

        @JvmStatic
        val mwRender
            get() = MW_RENDER

        @JvmStatic
        val vaX
            get() = VA_X
    }
}
