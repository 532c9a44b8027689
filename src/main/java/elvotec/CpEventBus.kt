/*
 * Carries events between the processes of one app. post turns an object into Gson JSON and puts it
 * in a broadcast intent, along with its class and a shared token. CpReceiver in each process
 * checks that token, rebuilds the object and posts it on a private EventBus. The token and large
 * payloads live in a multi-process MMKV store. init must therefore run in a process before it can
 * receive events. register and unregister attach handlers to that private bus.
 */
package elvotec

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Process
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * Description:
 * 使用 post 发送事件
 * 使用 register 注册，使用 Subscribe 接收事件
 */
object CpEventBus {
    /** The bus itself, for callers that reach it as CpEventBus.instance. */
    @JvmStatic
    val instance: CpEventBus get() = this

    /**
     * Built as a separate bus instance, so only objects registered through this object get these
     * events.
     */
    private val registry = EventBus.builder().build()
    private val gson = Gson()
    private val scope = MainScope()
    /**
     * Multi-process mode lets every process read the same token and stored payloads.
     */
    private val kv = MMKV.mmkvWithID("CpEventBus", MMKV.MULTI_PROCESS_MODE)
    /**
     * One worker thread runs all send and receive work in submission order, off the main thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * init appends the package name, so the action is complete only after init.
     */
    var action = "CP_ACTION"
        private set
    private var application: Application? = null
    private var callback: ((Intent) -> Unit)? = null

    /**
     * Matches the current pid in the running process list and returns null if the context is null
     * or nothing matches.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processList = manager.runningAppProcesses ?: return null
        for (process in processList) {
            if (process.pid == Process.myPid()) {
                process.processName?.let { return it }
            }
        }
        return null
    }

    class CpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            scope.launch(dispatcher) {
                try {
                    val token = kv.getString("cp_event_token", null)
                    // A broadcast is dropped unless it carries the token stored in MMKV.
                    if (token == null || token != intent.getStringExtra("cp_event_token")) {
                        return@launch
                    }
                    // The class is sent as a Serializable extra; Class implements Type, so Gson
                    // can rebuild the concrete object.
                    val cls = intent.getSerializableExtra("cp_event_class") as Type
                    val key = intent.getStringExtra("cp_event_json_key")
                    val value =
                        intent.getStringExtra("cp_event_json_value") ?: kv.getString(key, null)
                    if (value != null) {
                        // The event is posted on the bus from the main thread.
                        withContext(Dispatchers.Main) {
                            registry.post(gson.fromJson<Any>(value, cls))
                        }
                    }
                    Logger2.info("cpEventbus 收到: ${getProcessName(context)} $cls $value")
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    /**
     * @param callback 跨进程广播事件钩子函数
     */
    fun init(
        application: Application,
        optimize: Boolean = false,
        callback: ((Intent) -> Unit)? = null
    ) {
        // A repeated call returns here, so only the first application and callback are kept and
        // the receiver is registered once.
        if (this.application != null) {
            return
        }
        this.application = application
        this.callback = callback
        this.action += application.packageName
        val intentFilter = IntentFilter(action)
        // On Android 13 and later the receiver is not exported, so only this app can deliver to
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //RECEIVER_EXPORTED	任何人都可以向您的广播接收器发送广播
            //RECEIVER_NOT_EXPORTED	只有同一个app内可以发送广播
            application.registerReceiver(
                CpReceiver(),
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            application.registerReceiver(
                CpReceiver(),
                intentFilter
            )
        }
        // Clearing wipes the whole store above 30 MB, including the token, which the next step
        // recreates.
        if (optimize) {
            val size = kv.totalSize()
            if (size > 30 * 1024 * 1024L) {
                kv.clearAll()
            }
        }
        if (kv.getString("cp_event_token", null) == null) {
            kv.putString("cp_event_token", UUID.randomUUID().toString())
        }
    }

    /**
     * 跨进程发送事件
     */
    fun post(obj: Any) {
        scope.launch(dispatcher) {
            try {
                val intent = Intent(action)
                intent.putExtra("cp_event_class", obj::class.java)
                intent.putExtra("cp_event_token", kv.getString("cp_event_token", null))
                // Limits delivery to this app; before init the package is null.
                intent.setPackage(application?.packageName)
                val value = gson.toJson(obj)
                //按字符串长度乘以2估算字节数，超过512kb的数据存入 MMKV，只在 intent 中传递 key
                val isBigJson = value.length * 2 > 512 * 1024
                if (isBigJson) {
                    // Equal payloads of the same class map to one key and overwrite the same
                    // entry.
                    val key = value.hashCode().toString() + obj::class.java.name
                    kv.putString(key, value)
                    intent.putExtra("cp_event_json_key", key)
                } else {
                    intent.putExtra("cp_event_json_value", value)
                }
                // A callback replaces sendBroadcast completely and must send the intent itself.
                callback?.invoke(intent) ?: let { application?.sendBroadcast(intent) }
                Logger2.info("cpEventbus 发送: " + "isBigJson${isBigJson} " + obj::class.java + " " + value)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 进程中注册接收方的事件处理类
     */
    fun register(requester: Any) {
        // The check keeps a second registration of the same object from reaching EventBus.
        if (!registry.isRegistered(requester)) {
            registry.register(requester)
        }
    }

    /**
     * 不再使用的时候一定要注销
     */
    fun unregister(obj: Any) {
        // Unregistering an object that was never registered does nothing.
        if (registry.isRegistered(obj)) {
            registry.unregister(obj)
        }
    }
}
