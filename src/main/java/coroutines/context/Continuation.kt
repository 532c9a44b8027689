package coroutines.context

import app.util4.Result2

/**
 * 用于封装协程相关的内容
 */
public interface Continuation<in T> {
    /**
     * 重写后用于存储协程上下文
     */
    public val context: Flow

    /**
     * 重写后用于在执行结束后给出方法执行的结果
     */
    public fun resumeWith(result: Result2<T>)
}
