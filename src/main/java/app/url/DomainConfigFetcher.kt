/*
 * Fetches a DomainConfig by POSTing to the domain list path on each candidate base URL in turn,
 * and returns the first config the server accepts. Each URL gets up to three attempts through one
 * lazily built OkHttpClient with 10-second connect and read timeouts, with longer pauses between
 * attempts. The common parameters are sent as request headers on every attempt. Null comes back
 * only after every URL has used up its attempts.
 */
package app.url

import app.handler.AppUtils
import app.handler.LogHelper
import com.meta.pandora.data.entity.DomainConfig
import com.meta.pandora.data.entity.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 域名配置获取器
 */
open class DomainConfigFetcher {

    // 懒加载的 OkHttpClient 实例
    val okHttpClient: OkHttpClient by lazy { createClient() }

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 10L
        private const val READ_TIMEOUT_SECONDS = 10L
        private const val MAX_ATTEMPTS = 3 // 总共尝试次数 (1次初始 + 2次重试)
        private const val RETRY_DELAY_MS = 1000L
        private const val DOMAIN_LIST_URI = "/domain/getList"


        private fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * 遍历域名列表，尝试获取有效的域名配置。
     *
     * @param commonParams 全局通用请求头。
     * @param domainList 备用域名列表。
     * @return 找到的 [DomainConfig] 对象，如果所有尝试都失败，则返回 null。
     */
    open suspend fun fetchDomainConfig(
        commonParams: Map<String, String>,
        domainList: List<String>
    ): DomainConfig? {
        // The list order sets priority; an empty list returns null without any request.
        for (baseUrl in domainList) {
            // The base URL is joined as is, so a trailing slash on it gives a double slash before
            // the path.
            val fullUrl = baseUrl + DOMAIN_LIST_URI
            val config = requestDomainConfig(fullUrl, commonParams)
            if (config != null) {
                // 成功，立即返回配置
                return config
            }
            // 失败，继续尝试下一个域名
        }
        return null
    }

    /**
     * 对单个 URL 执行带重试逻辑的网络请求。
     */
    private suspend fun requestDomainConfig(
        url: String,
        commonParams: Map<String, String>
    ): DomainConfig? {
        repeat(MAX_ATTEMPTS) { attempt ->
            try {
                // 构建请求
                val requestBuilder = Request.Builder().url(url)
                for (param in commonParams) {
                    requestBuilder.header(param.key, param.value)
                }
                // execute() is a blocking call, so the suspend function holds its calling thread
                // until the response or a timeout.
                val request = requestBuilder.post("".toRequestBody()).build()

                // 执行请求
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val responseString = response.body?.string()
                        val apiResult = responseString?.let {
                            // A body that fails to decode throws, and is caught below like a
                            // network error, counting as a failed attempt.
                            AppUtils.jsonConfig.decodeFromString(Result.serializer(DomainConfig.serializer()), it)
                        }

                        // Success needs an HTTP 2xx status, a code field of 200 and non-null data;
                        // anything else falls through to the delay.
                        if (apiResult?.code == 200 && apiResult.data != null) {
                            // This return is non-local: it leaves requestDomainConfig from inside
                            // the repeat and use lambdas, and use still closes the response.
                            return apiResult.data // 请求成功，立即返回配置
                        }
                    }
                }
            } catch (e: Exception) {
                LogHelper.error { "$url request error:$e" }
            }

            // 延迟后重试
            delay((attempt * RETRY_DELAY_MS))
        }

        // 所有重试均失败
        return null
    }
}
