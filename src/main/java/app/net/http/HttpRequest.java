/*
 * A mutable builder-style holder for one HTTP call's URL, method, timeout, body and extra headers,
 * which HttpLoader reads when it opens a connection. It starts as a GET with a JSON content type
 * and a timeout of 0, and withPostBody is the only setter that changes the method.
 */
package app.net.http;

import org.json.JSONObject;

/**
 * HTTP请求
 */
public class HttpRequest {

    /**
     * JSON对象
     */
    public JSONObject json = null;

    /**
     * 请求URL
     */
    public String url = null;

    /**
     * 请求体
     */
    public String body = null;

    /**
     * 请求方法
     */
    public String method = "GET";

    /**
     * 超时时间
     */
    public int timeout = 0;

    /**
     * 内容类型
     */
    public String contentType = "application/json; charset=UTF-8";

    /**
     * 签名
     */
    public String sig;

    /**
     * 接受编码
     */
    public String acceptEncoding;

    /**
     * 创建请求
     */
    public static HttpRequest create() {
        return new HttpRequest();
    }

    /**
     * 获取请求方法
     */
    public String getMethod() {
        return method;
    }

    /**
     * 获取请求URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置请求URL
     */
    public HttpRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 获取超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置超时时间
     */
    public HttpRequest withTimeout(int timeout) {
        // Only negative values are rejected, so 0 passes and means no limit once HttpLoader
        // applies it.
        if (timeout < 0) {
            throw new IllegalArgumentException("The http timeout must be > 0");
        }
        this.timeout = timeout;
        return this;
    }

    /**
     * 获取内容类型
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 获取请求体
     */
    public String getBody() {
        return body;
    }

    /**
     * 设置POST请求体
     */
    public HttpRequest withPostBody(String body) {
        // Switching to POST is what makes HttpLoader.writeBody send the body; a null or empty body
        // still leaves the method as POST, with nothing written.
        method = "POST";
        this.body = body;
        return this;
    }

    /**
     * 获取签名
     */
    public String getSig() {
        return sig;
    }

    /**
     * 设置签名
     */
    public HttpRequest withSig(String sig) {
        this.sig = sig;
        return this;
    }

    /**
     * 获取接受编码
     */
    public String getAcceptEncoding() {
        return acceptEncoding;
    }
}
