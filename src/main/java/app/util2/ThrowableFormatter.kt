/*
 * Builds one line from an exception: its toString, then " | " and the message of up to five
 * causes, e.g. "E: a | b | c".
 */
package app.util2

/**
 * 获取错误异常的消息信息
 */
fun getErrorMessage(throwable: Throwable?): String? {
    return throwable?.let {
        it.cause?.let { _ ->
            val sb = StringBuilder().apply { append(throwable.toString()) }
            var count = 0
            var temp = throwable.cause
            while (count < 5 && temp != null) {
                sb.append(" | ").append(temp.message)
                temp = temp.cause
                count++
            }
            sb.toString()
        } ?: run {
            throwable.toString()
        }
    }
}
