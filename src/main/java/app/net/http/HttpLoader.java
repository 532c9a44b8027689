/*
 * Runs an HttpRequest with HttpURLConnection on the shared ThreadPool and reports the result
 * through a RequestListener. execute queues a task that calls loadResponse. loadResponse opens and
 * configures the connection through openConnection3, which also writes any POST body, then reads
 * the status and reads the body with readBytes, gunzipping it when the server says gzip. Status
 * codes below 300 become an ApiResponse passed to RequestDispatcher.dispatchResult, while higher
 * codes and every thrown error end in notifyFailure. Callbacks run on a pool thread, not on the
 * caller's.
 */
package app.net.http;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.tracker.SdkGlobal;
import util.StringUtils;

/**
 * HTTP加载器
 */
public class HttpLoader implements RequestExecutor {

    /**
     * Read through getRequest when reporting, so the listener receives this same request object.
     */
    public HttpRequest request;

    public HttpLoader(HttpRequest request) {
        this.request = request;
    }

    /**
     * 读取字节数据
     */
    public static byte[] readBytes(InputStream inputStream, boolean isGzip) {
        // Returns null for a null stream or for any read or decompress failure; callers must treat
        // null as a failed read.
        if (inputStream == null) {
            return null;
        }

        // The body is collected in memory, so all of it must fit in the heap.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
        byte[] buffer = new byte[8192];
        BufferedInputStream bufferedInputStream = null;
        try {
            // The caller decides whether to gunzip; decompression errors are caught below and turn
            // into null like any other read error.
            if (isGzip) {
                bufferedInputStream = new BufferedInputStream(new GZIPInputStream(inputStream));
            } else {
                bufferedInputStream = new BufferedInputStream(inputStream);
            }

            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            // flush moves the BufferedOutputStream's pending bytes into the array stream; without
            // it the last partial chunk would be missing from toByteArray.
            bufferedOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            SdkGlobal.accountStore().getNetworkClient().logError(th);
            return null;
        } finally {
            // Closing is best effort: failures are logged as warnings and do not change the
            // returned value.
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                SdkGlobal.accountStore().getNetworkClient().logWarn(e);
            }

            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    SdkGlobal.accountStore().getNetworkClient().logWarn(e);
                }
            }
        }
    }

    @Override
    public void execute(final RequestListener listener) {
        // The call returns at once; the work runs on one of ThreadPool's three threads, and the
        // listener is called from that thread.
        ThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                ApiResponse response;
                // Every exception becomes a code -3 response delivered through onFailure.
                try {
                    response = loadResponse();
                } catch (SocketTimeoutException socketTimeoutException) {
                    SdkGlobal.accountStore().getNetworkClient().logWarn(socketTimeoutException);
                    RequestDispatcher.notifyFailure(getRequest(HttpLoader.this),
                            ApiResponse.networkError(socketTimeoutException.getMessage()), listener);
                    return;
                } catch (IOException e) {
                    SdkGlobal.accountStore().getNetworkClient().logWarn(e);
                    // 检查是否为ResponseException类型
                    if (e instanceof ResponseException) {
                        ResponseException responseException = (ResponseException) e;
                        RequestDispatcher.notifyFailure(getRequest(HttpLoader.this),
                                ApiResponse.networkError(responseException.getDetail()), listener);
                        return;
                    }
                    RequestDispatcher.notifyFailure(getRequest(HttpLoader.this),
                            ApiResponse.networkError(e.getMessage()), listener);
                    return;
                } catch (Throwable th) {
                    SdkGlobal.accountStore().getNetworkClient().logError(th);
                    RequestDispatcher.notifyFailure(getRequest(HttpLoader.this),
                            ApiResponse.networkError(th.getMessage()), listener);
                    return;
                }
                // Only a response returned by loadResponse reaches dispatchResult, which still
                // sends codes outside 200 to 299 to onFailure.
                RequestDispatcher.dispatchResult(getRequest(HttpLoader.this), response, listener);
            }
        });
    }

    public static HttpRequest getRequest(HttpLoader loader) {
        return loader.request;
    }

    /**
     * Configures the connection but sends nothing until writeBody opens the output stream for a
     * POST; a GET is sent later by getResponseCode in loadResponse.
     */
    public final HttpURLConnection openConnection3() throws IOException {
        String httpUrl = request.getUrl();
        int timeout = request.getTimeout();
        URLConnection urlConnection = new URL(httpUrl).openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            SdkGlobal.accountStore().getNetworkClient().logInfo("SolarEngineSDK.UrlConnectionLoader", "openConnnection -------- httpUrl = " + httpUrl);
            try {
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String host, SSLSession sslSession) {
                        if (TextUtils.isEmpty(host) && (host = urlConnection.getRequestProperty("Host")) == null) {
                            host = urlConnection.getURL().getHost();
                        }
                        HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                        return defaultHostnameVerifier == null || defaultHostnameVerifier.verify(host, sslSession);
                    }
                });
            } catch (Throwable th) {
                SdkGlobal.accountStore().getNetworkClient().logError(th);
            }
        }

        // A URL whose connection is not an HttpURLConnection fails this cast with
        // ClassCastException, which execute reports as a -3 failure.
        HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
        // The same value limits the connect and each read; the default of 0 means no time limit
        // for HttpURLConnection.
        httpURLConnection.setConnectTimeout(timeout);
        httpURLConnection.setReadTimeout(timeout);
        httpURLConnection.setRequestMethod(request.getMethod());
        // Connection: close asks the server to close the socket after this response.
        httpURLConnection.setRequestProperty("Connection", "close");
        SdkGlobal.accountStore().getNetworkClient().logDebug("SolarEngineSDK.UrlConnectionLoader", "set time out " + timeout + " " + request.getUrl());
        writeBody(httpURLConnection);
        return httpURLConnection;
    }

    /**
     * 加载响应
     */
    public ApiResponse loadResponse() throws IOException {
        HttpURLConnection httpURLConnection = openConnection3();
        byte[] bytes;
        // getResponseCode sends the request if it has not been sent yet, and blocks until the
        // status line arrives.
        int responseCode = httpURLConnection.getResponseCode();
        String responseMessage = httpURLConnection.getResponseMessage();
        // Codes under 300, including 1xx, take the body path; dispatchResult later sends anything
        // outside 200 to 299 to onFailure.
        if (responseCode < 300) {
            InputStream inputStream = httpURLConnection.getInputStream();
            String contentEncoding = httpURLConnection.getContentEncoding();
            bytes = readBytes(inputStream,
                    contentEncoding != null && contentEncoding.contains("gzip") ? true : false);
            // readBytes signals any read failure with null, and that null becomes an IOException
            // here.
            if (bytes == null) {
                httpURLConnection.disconnect();
                throw new IOException("Failed to read response body");
            }
            String text = "";
            if (!(bytes == null || bytes.length <= 0)) {
                // An empty body stays an empty string; bytes are decoded with the platform default
                // charset.
                text = new String(bytes);
            }
            httpURLConnection.disconnect();
            return ApiResponse.of(responseCode, responseMessage, text);
        }
        httpURLConnection.disconnect();
        // Any code of 300 or more that reaches this point throws ResponseException, so execute
        // reports it with code -3.
        throw new ResponseException(httpURLConnection.getResponseMessage(), responseCode, true);
    }

    /**
     * 写入请求体
     */
    public final void writeBody(URLConnection urlConnection) throws IOException {
        // A body is sent only for POST, and only when it is non-empty; the method name is compared
        // case-sensitively.
        if (!request.getMethod().equals("POST")) {
            return;
        }
        String body = request.getBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // Headers are set before getOutputStream, because request properties cannot be changed
        // once the connection has been opened.
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty("Content-Type", request.getContentType());
        String acceptEncoding = request.getAcceptEncoding();
        if (StringUtils.isNotEmpty(acceptEncoding)) {
            urlConnection.setRequestProperty("Accept-Encoding", acceptEncoding);
        }
        String sig = request.getSig();
        if (StringUtils.isNotEmpty(sig)) {
            urlConnection.setRequestProperty("Sig", sig);
        }
        OutputStream outputStream = urlConnection.getOutputStream();
        // The body is always encoded as UTF-8, whatever charset Content-Type names.
        outputStream.write(body.getBytes("UTF-8"));
        outputStream.flush();
        outputStream.close();
    }
}
