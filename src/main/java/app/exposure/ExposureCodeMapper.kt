package app.exposure

/**
 * 曝光代码映射工具
 */
object ExposureCodeMapper {

    /**
     * 根据 code 和 sourceType 计算 exposure code
     * @param sourceType 源类型
     * @param code 类型
     * @return exposure code，无法映射时返回 null
     */
    fun mapCode(sourceType: Int, code: Int): Int? {
        // The code is kept (4 becomes 5) only for the matching sourceType; anything else gives 4.
        // For example, mapCode(1, 4) = 5 and mapCode(0, 2) = 4.
        return when (code) {
            1 -> if (sourceType == 0) 1 else 4
            2 -> if (sourceType == 1) 2 else 4
            3 -> if (sourceType == 1) 3 else 4
            4 -> if (sourceType == 1) 5 else 4
            else -> null
        }
    }
}
