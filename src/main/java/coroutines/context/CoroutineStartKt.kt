package coroutines.context

import app.util4.Result2
import kotlin.Unit
import intrinsics.createCoroutineUnintercepted
import intrinsics.intercepted

//region 只负责创建 Continuation 对象并开启协程
/**
 * 启动协程：创建协程，经拦截器包装后以 Unit 恢复执行
 */
public fun <R, T>startCoroutine(block:suspend R.() -> T, receiver:R, completion:Continuation<T>) =
    // 利用 createCoroutineUnintercepted 创建一个不经过拦截的 Continuation<Unit>
    // 然后利用 intercepted 获取经过拦截器处理的 Continuation
    // 调用 resumeWith 开启协程
    createCoroutineUnintercepted(block, receiver, completion)
        .intercepted()
        .resumeWith(Result2.success(Unit))

//endregion
