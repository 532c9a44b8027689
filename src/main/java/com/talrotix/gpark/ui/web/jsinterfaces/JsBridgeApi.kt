package com.talrotix.gpark.ui.web.jsinterfaces

import android.webkit.JavascriptInterface

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import bridge.JsBridgeHost

import com.talrotix.gpark.data.model.Product
import com.talrotix.gpark.data.model.event.PayResult

import helper.JsBridgeHelper

import jsapi.allowRecharge
import web.jsinterfaces.ext.closeActivity
import jsapi.downloadGame
import jsapi.downloadStop
import jsapi.getAppChannel
import jsapi.getAppChannelName
import jsapi.getAppPackageName
import jsapi.getAppVersionCode
import jsapi.getAppVersionName
import jsapi.getBaseParams
import jsapi.getProductList
import jsapi.getString
import jsapi.getUserInfo
import jsapi.getUserUUID
import web.jsinterfaces.ext.goBack
import jsapi.gotoLogin
import jsapi.isGameInstall
import jsapi.isGuestRecharge
import jsapi.isInstalledAliPay
import jsapi.isInstalledWX
import web.jsinterfaces.ext.isNativeTitleShow
import jsapi.nativeAnalytics
import web.jsinterfaces.ext.openNewWeb
import jsapi.playGame
import jsapi.saveString
import web.jsinterfaces.ext.setNativeTitleShow
import jsapi.setStatusColor
import jsapi.setStatusMode
import jsapi.setStatusShow
import jsapi.startPay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.logging.Logger2 as Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.json.JSONArray
import org.json.JSONObject

import org.koin.core.context.GlobalContext

import store.StoreViewModel

import app.util2.GsonUtil

/**
 * Js to native interface implementation.
 *
 * [exec] is the API through which the web content calls the native methods registered in [jsMethodMap].
 * Any methods exposed to Javascript *must* have the @JavascriptInterface annotation.
 *
 * @param fragment The host this bridge works for
 */
class JsBridgeApi(
    val fragment: JsBridgeHost
) : LifecycleObserver {

    val viewModel: StoreViewModel by GlobalContext.get().inject()
    val bridgeHelper by lazy { JsBridgeHelper() }

    init {
        observeProducts()
        registerLifecycle()
    }

    //定义供JS调用的native方法集
    private val jsMethodMap: Map<String, suspend (JSONArray) -> String?> = mapOf(
        "getBaseParams" to {
            getBaseParams()
        },
        "getUserInfo" to {
            getUserInfo()
        },
        "getUserUUID" to {
            getUserUUID()
        },
        "getAppVersionCode" to {
            getAppVersionCode()
        },
        "getAppVersionName" to {
            getAppVersionName()
        },
        "getAppChannelName" to {
            getAppChannelName()
        },
        "getAppChannel" to {
            getAppChannel()
        },
        "getAppPackageName" to {
            getAppPackageName()
        },
        "isGameInstall" to {
            isGameInstall(it)
        },
        "isNativeTitleShow" to {
            isNativeTitleShow()
        },
        "setNativeTitleShow" to {
            setNativeTitleShow(it)
        },
        "goBack" to {
            goBack()
        },
        "closeActivity" to {
            closeActivity()
        },
        "saveString" to {
            saveString(it)
        },
        "getString" to {
            getString(it)
        },
        "nativeAnalytics" to {
            nativeAnalytics(it)
        },
        "setStatusColor" to {
            setStatusColor(it)
        },
        "setStatusMode" to {
            setStatusMode(it)
        },
        "downloadGame" to {
            downloadGame(it)
        },
        "downloadStop" to {
            downloadStop(it)
        },
        "playGame" to {
            playGame(it)
        },
        "isInstalledWX" to {
            isInstalledWX()
        },
        "isInstalledAliPay" to {
            isInstalledAliPay()
        },
        "startPay" to {
            startPay(it)
        },
        "getProductList" to {
            getProductList(it)
        },
        "isGuestRecharge" to {
            isGuestRecharge()
        },
        "gotoLogin" to {
            gotoLogin()
        },
        "allowRecharge" to {
            allowRecharge()
        },
        "setStatusShow" to {
            setStatusShow(it)
        },
        "openNewWeb" to {
            openNewWeb(it)
        }
    )

    /**
     * Execute the target method with the param.
     * We should not call this method directly, in a web browser should be call this method through JSBridge.
     *
     * @param jsonString Takes a JSON object as a string that should have a "method" and "param" property
     *                   as well as an "asyncCallback" name either "" or the name of the callback method for async methods
     * @return the result of the method call as a JSON object as a string, see [buildResult]
     */
    @JavascriptInterface
    fun exec(jsonString: String?): String {
        Logger.d("JsBridgeApi.exec.json=$jsonString")
        if (jsonString.isNullOrBlank()) return errorResult(501, "current parameter is empty")
        val jsonObject = JSONObject(jsonString)

        //调用需要执行的方法
        val method = jsonObject.optString("method")
        val asyncCallback = jsonObject.optString("asyncCallback")
        val param = jsonObject.optJSONArray("param") ?: JSONArray()

        if (asyncCallback.isNotBlank()) {
            //异步方法执行完后将结果以字符串形式返回给回调方法名
            Logger.d("JsBridgeApi.exec.async=start")
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val result = execTargetMethod(method, param)
                fragment.callJs(asyncCallback, result)
            }
            return successResult(302, "async")
        } else {
            //同步方法执行完后直接返回结果
            return runBlocking(fragment.lifecycleScope.coroutineContext + Dispatchers.IO) {
                execTargetMethod(method, param)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun payResult(result: PayResult) {
        fragment.lifecycleScope.launchWhenCreated {
            val json = GsonUtil.gson.toJson(result)
            fragment.callJs("payResult", json)
        }
    }

    /**
     * Build a result to return as a JSON string
     *
     * Result as json should have the format:
     * { "code": 200, "msg": "success", "data": ... }
     *
     * @param code
     * @param msg
     * @param data An object, array, or string
     * @return result as a JSON string
     */
    fun errorResult(code: Int = 502, msg: String = "error", data: Any? = null) = buildResult(code, msg, data)

    fun buildResult(code: Int, msg: String, data: Any?): String {
        val result = JSONObject()
        result.put("code", code)
        result.put("msg", msg)
        result.put("data", data)

        return result.toString().apply {
            Logger.d("JsBridgeApi.result=$this")
        }
    }

    fun successResult(code: Int = 200, msg: String = "success", data: Any? = null) = buildResult(code, msg, data)

    suspend fun execTargetMethod(method: String, param: JSONArray): String {
        if (!jsMethodMap.containsKey(method)) {
            Logger.e("unknow '$method' method, please check it whether  defined.")
            return errorResult(404, "method '$method' not found")
        }
        return jsMethodMap.getValue(method)(param).toString()
    }

    fun observeProducts() {
        viewModel.productList.observe(fragment.getFragment().viewLifecycleOwner) { productList ->
            notifyProductList(productList)
        }
    }

    public fun notifyProductList(productList: List<Product>?) {
        fragment.getFragment().viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            if (productList == null || productList.isEmpty()) {
                fragment.callJs(
                    "updateProductList",
                    GsonUtil.gson.toJson(arrayListOf<Product>())
                )
            } else {
                fragment.callJs("updateProductList", GsonUtil.gson.toJson(productList))
            }
        }
    }

    fun registerLifecycle() {
        EventBus.getDefault().register(this)
        fragment.getFragment().viewLifecycleOwner.lifecycle.addObserver(this)
    }
}
