/*
 * Builds and sends HTTP GET and POST requests over HttpURLConnection, with shared headers, a query
 * string, a JSON body, optional retries and redirect following. A caller gets an HttpRequestImpl
 * from newRequest, chains builder calls that fill its fields, then calls get or post, which go
 * through send, then retry or execute, then executeRequest. execute merges the headers from
 * buildHeaders before every attempt, appends the query, and sends to the URL returned by
 * DynamicDomain.exchange. A 3xx response goes to followRedirect, which rewrites url and calls send
 * again on the same instance. The instance's fields change while it sends.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.verse.lib.MetaVerseCore;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.FileUtils;
import app.core2.LoggerFactory;
import app.core2.ValidationUtils;

import engine.EngineConfig;
import com.meta.pandora.DynamicDomain;

import util.MapUtils;

import meta.bridge.MetaVerseBridge;

public class HttpClient {

    /**
     * One logger shared by every request; getLogger returns it.
     */
    public static LoggerFactory.Logger2 logger = LoggerFactory.createLogger("HttpClient");

    public static LoggerFactory.Logger2 getLogger() {
        return logger;
    }

    /**
     * Returns a new map from buildHeaders on each call; execute merges it into each attempt's
     * headers.
     */
    public static Map getHeaders() {
        return buildHeaders();
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    public final static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Flattens a response's header lists into a single string per header name.
     */
    public static class ResponseHeaders {

        public final Map<String, String> headers = new HashMap<>();

        {
            // Known names are seeded with "" so they are present before any response value is
            // copied in.
            headers.put("Accept-Ranges", "");
            headers.put("Connection", "");
            headers.put("Content-Length", "");
            headers.put("Content-MD5", "");
            headers.put("Content-Type", "");
            headers.put("Date", "");
            headers.put("ETag", "");
            headers.put("Location", "");
            headers.put("Content-Range", "");
            headers.put("Last-Modified", "");
            headers.put("Server", "");
            headers.put("X-Android-Received-Millis", "");
            headers.put("X-Android-Response-Source", "");
            headers.put("X-Android-Selected-Protocol", "");
            headers.put("X-Android-Sent-Millis", "");
            headers.put("x-oss-hash-crc64ecma", "");
            headers.put("x-oss-object-type", "");
            headers.put("x-oss-request-id", "");
            headers.put("x-oss-server-time", "");
            headers.put("x-oss-storage-class", "");
        }

        /**
         * When a header has several values, put overwrites, so the last value in the list wins.
         * HttpURLConnection reports the status line under a null key, and HashMap accepts it.
         */
        public static ResponseHeaders fromHeaderFields(Map<String, List<String>> headerFields) {
            ResponseHeaders responseHeaders = new ResponseHeaders();
            for (String key : headerFields.keySet()) {
                List<String> values = headerFields.get(key);
                if (values != null) {
                    for (String value : values) {
                        responseHeaders.headers.put(key, value);
                    }
                }
            }
            return responseHeaders;
        }

        /**
         * Exact-case "Location" is tried first; because it is seeded with "", an absent header
         * falls through to lowercase "location". Example: a server sending "location: /a" yields
         * "/a". Returns "" when neither is set.
         */
        public String getRedirectLocation() {
            String redirectUrl = MapUtils.getString(headers, "Location", "");
            return TextUtils.isEmpty(redirectUrl) ? MapUtils.getString(headers, "location", "") : redirectUrl;
        }
    }

    /**
     * Writes from[key] into header under paramKey only when it is non-empty, so an empty common
     * param never overwrites or adds a header.
     */
    public static void copyParam(Map<String, String> header, Map<String, String> from, String key, String paramKey) {
        String value = MapUtils.getString(from, key, "");
        if (!ValidationUtils.isEmpty(value)) {
            header.put(paramKey, value);
        }
    }

    /**
     * Base headers from config, plus the version code, overlaid with the common params under their
     * wire names, for example IN_COMMON_TOKEN sent as Authorization.
     */
    public static Map<String, String> buildHeaders() {
        Map<String, String> baseHeaders = MetaVerseBridge.getConfig("IN_HTTP_BASE_HEAD", new HashMap<String, String>(), Map.class);
        int verCode = EngineConfig.getVersionCode();
        // A version code of 0 leaves the header out rather than sending "0".
        if (verCode != 0) {
            baseHeaders.put("app_version_code", String.valueOf(EngineConfig.getVersionCode()));
        }
        Map<String, String> headers = new HashMap<>(baseHeaders);
        Map<String, String> commonParams = MetaVerseBridge.getConfig("IN_COMMON_PARAMS", new HashMap<String, String>(), Map.class);
        copyParam(headers, commonParams, "IN_COMMON_APK_CHANNEL_ID", "apkChannelId");
        copyParam(headers, commonParams, "IN_COMMON_CHANNEL_ID", "channelId");
        copyParam(headers, commonParams, "IN_COMMON_DEVICE_ID", "onlyId");
        copyParam(headers, commonParams, "IN_COMMON_TOKEN", "Authorization");
        copyParam(headers, commonParams, "IN_COMMON_USER_ID", "uuid");
        return headers;
    }

    /**
     * Fluent request builder: setters return the same request so calls chain, and get or post send
     * it and return the response body.
     */
    public interface HttpRequest {
        String get() throws Exception;
        HttpRequest addBodyParam(String name, String value);
        String post() throws Exception;
        HttpRequest setTimeouts(int connectTimeout, int readTimeout);
        HttpRequest addQueryParam(String name, String value);
        HttpRequest addBaseHeaders();
        HttpRequest addHeader(String name, String value);
        HttpRequest setRetryCount(int retryCount);
    }

    public static class HttpRequestImpl implements HttpRequest {
        public String url; // 原始请求地址
        public StringBuilder queryBuilder = new StringBuilder();// 拼接QueryParam
        public final Map<String, String> bodyParams = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /**
         * Timeouts are in milliseconds; both default to 5 seconds.
         */
        public int connectTimeout = 5 * 1000;
        public int readTimeout = 5 * 1000;
        /**
         * Extra attempts after the first failure, so 0 means exactly one attempt.
         */
        public int retryCount = 0;      // 最大重试次数,默认重试次数为0
        public int currentRetry = 0;     // 当前重试次数
        /**
         * Set once a redirect leaves the original origin; execute then strips Authorization. Only
         * setUrl clears it.
         */
        private boolean crossOriginRedirect = false;

        /**
         * Resets all per-request state so the instance can start a new request.
         */
        public HttpRequestImpl setUrl(String url) {
            this.url = url;
            queryBuilder = new StringBuilder();
            bodyParams.clear();
            headers.clear(); // 清理缓存
            crossOriginRedirect = false;
            return this;
        }

        private static boolean isSameOrigin(URL base, String location) {
            try {
                URL target = new URL(base, location);
                int basePort = base.getPort() == -1 ? base.getDefaultPort() : base.getPort();
                int targetPort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
                return base.getProtocol().equalsIgnoreCase(target.getProtocol())
                        && base.getHost().equalsIgnoreCase(target.getHost())
                        && basePort == targetPort;
            } catch (MalformedURLException e) {
                return false;
            }
        }

        @Override
        public HttpRequest setTimeouts(int connectTimeout, int readTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            return this;
        }

        @Override
        public HttpRequest addQueryParam(String name, String value) {
            // Pairs are appended exactly as given and joined by "&". Example: a=1 then b=2 gives
            // "a=1&b=2".
            String connect = queryBuilder.length() > 0 ? "&" : "";
            queryBuilder.append(connect).append(name).append("=").append(value);
            return this;
        }

        @Override
        public HttpRequest addBaseHeaders() {
            // execute later merges getHeaders over these, so a key present in both ends up with
            // the value from getHeaders.
            Map<String, String> baseHeads = MetaVerseBridge.getConfig("IN_HTTP_BASE_HEAD", new HashMap<String, String>(), Map.class);
            headers.putAll(baseHeads);
            int verCode = EngineConfig.getVersionCode();
            // Unlike buildHeaders, the version code is written even when it is 0.
            headers.put("app_version_code", String.valueOf(verCode));
            String verName = MetaVerseCore.get().engineVersion();
            headers.put("metaverseEngineVersion", verName);
            headers.put("iosAndroid", "a");
            headers.put("metaverse_engine_version", verName);
            headers.put("platform", "a");
            return this;
        }

        @Override
        public HttpRequest addBodyParam(String name, String value) {
            // A repeated name overwrites the earlier value; the body is sent as a flat JSON
            // object.
            bodyParams.put(name, value);
            return this;
        }

        public HttpRequest addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        @Override
        public String get() throws Exception {
            return send("GET");
        }

        @Override
        public String post() throws Exception {
            // The body is written only when bodyParams is non-empty, so a POST with no params
            // sends no body.
            addHeader("Content-Type", "application/json");
            return send("POST");
        }

        @Override
        public HttpRequest setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public final String send(String method) throws IOException, JSONException {
            // currentRetry is reset on each send, including the one made by followRedirect, so
            // each redirect hop starts with a full retry count.
            if (this.retryCount > 0) {
                this.currentRetry = 0;
                return retry(method);
            } else {
                return execute(method);
            }
        }

        /**
         * 重试机制实现
         */
        public final String retry(String method) throws IOException, JSONException {
            // Recursive: a request makes at most retryCount + 1 attempts. Example: with retryCount
            // 2, failures raise currentRetry from 0 to 1 to 2, and the third failure is rethrown.
            try {
                return execute(method);
            } catch (Exception e) {
                if (this.currentRetry >= this.retryCount) {
                    throw e;
                } else {
                    ++this.currentRetry;
                    getLogger().info("Retry:", this.retryCount, "==>", this.currentRetry);
                    return retry(method);
                }
            }
        }

        public final boolean isRedirect(int code) {
            // Every 3xx code, including 304, is treated as a redirect.
            return code >= 300 && code < 400;
        }

        public final String execute(String method) throws IOException, JSONException {
            Map<String, String> commonParam = getHeaders();
            // Re-merged on every attempt, so common headers override same-named headers set by
            // addHeader.
            this.headers.putAll(commonParam);
            if (this.crossOriginRedirect) {
                // Removal comes after the merge because the merge re-adds the token.
                this.headers.remove("Authorization");
            }
            String realUrl = this.url;

            // 处理QueryParams
            if (this.queryBuilder.length() > 0) {
                realUrl = this.url + (this.url.contains("?") ? "&" : "?") + this.queryBuilder.toString();
            }

            // Mask the token before the headers are logged
            Map<String, String> loggedHeaders = new HashMap<>(this.headers);
            // The copy keeps the real token in this.headers for sending.
            if (loggedHeaders.containsKey("Authorization")) {
                loggedHeaders.put("Authorization", "***");
            }

            getLogger().info("realUrl", realUrl, "header=" + loggedHeaders, "body=" + this.bodyParams);
            String dynamicUrl = DynamicDomain.exchange(realUrl);
            getLogger().info("dynamicUrl", dynamicUrl, "header=" + loggedHeaders, "body=" + this.bodyParams);

            try {
                // The request goes to the exchanged URL, not realUrl; both are logged.
                return executeRequest(method, dynamicUrl);
            } catch (Throwable e) {
                // DynamicDomain.check is called with the exchanged URL, then the failure is
                // rethrown so retry can see it.
                DynamicDomain.check(dynamicUrl);
                throw e;
            }
        }

        public final String executeRequest(String method, String realUrl) throws IOException, JSONException {
            URL url = new URL(realUrl);
            URLConnection urlConnection = url.openConnection();
            // A non-HTTP connection makes no request and returns "".
            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                connection.setUseCaches(false);
                connection.setConnectTimeout(this.connectTimeout);
                connection.setReadTimeout(this.readTimeout);
                //设置请求方式
                connection.setRequestMethod(method);
                for (String key : this.headers.keySet()) {
                    connection.setRequestProperty(key, this.headers.get(key));
                }
                // The JSON body is written before connect; getOutputStream opens the connection
                // itself.
                if (!this.bodyParams.isEmpty()) {
                    connection.setDoOutput(true);
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    // 以json形式写入数据流
                    out.write(toJsonBytes(this.bodyParams));
                    out.flush();
                }
                connection.connect();
                int responseCode = connection.getResponseCode();
                String result;
                // Only 200 yields a body, read as UTF-8. Any code other than 200 or 3xx, including
                // other 2xx codes, throws an IOException.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                    result = FileUtils.readAll(reader);
                } else if (isRedirect(responseCode)) {
                    ResponseHeaders headers = ResponseHeaders.fromHeaderFields(connection.getHeaderFields());
                    // The flag is set before followRedirect so the next execute drops
                    // Authorization.
                    if (!isSameOrigin(url, headers.getRedirectLocation())) {
                        this.crossOriginRedirect = true;
                    }
                    result = followRedirect(headers, method);
                } else {
                    // Example message: "404:Not Found".
                    throw new IOException(responseCode + ":" + connection.getResponseMessage());
                }
                // 关闭资源
                connection.disconnect();
                return result;
            } else {
                return "";
            }
        }

        /**
         * Builds a flat JSON object of string values, encoded as UTF-8. Example: {a=1} becomes
         * {"a":"1"}.
         */
        public final byte[] toJsonBytes(Map<String, String> params) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            for (String key : params.keySet()) {
                jsonObject.put(key, params.get(key));
            }
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        }

        /**
         * The method, headers and body are kept; the query is cleared because Location, resolved
         * against the current URL, gives the full URL. An empty Location, as a 304 usually gives,
         * ends in a ConnectException.
         */
        public final String followRedirect(ResponseHeaders headers, String method) throws IOException, JSONException {
            String redirectUrl = headers.getRedirectLocation();
            this.url = TextUtils.isEmpty(redirectUrl) ? redirectUrl : new URL(new URL(this.url), redirectUrl).toString();
            // The old query is dropped because the resolved Location is already the full target
            // URL.
            this.queryBuilder = new StringBuilder();
            if (TextUtils.isEmpty(redirectUrl)) {
                throw new ConnectException("not find redirect url");
            }
            return send(method);
        }
    }

    /**
     * Entry point that returns a new, reset request on each call.
     */
    public static HttpRequest newRequest(String url) {
        return new HttpRequestImpl().setUrl(url);
    }
}
