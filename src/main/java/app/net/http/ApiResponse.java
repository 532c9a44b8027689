/*
 * Carries the outcome of one HTTP request: the body text, a status code and a message. code is the
 * HTTP status for real responses, -1 for a missing response and -3 for a network or I/O failure,
 * and isSuccess treats only 200 to 299 as success.
 */
package app.net.http;

/**
 * API响应
 */
public class ApiResponse {

    /**
     * 响应体
     */
    public ResponseBody body;

    /**
     * 响应码
     */
    public int code;

    /**
     * 响应消息
     */
    public String message;

    public ApiResponse(ResponseBody body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    /**
     * 创建响应
     */
    public static ApiResponse of(int code, String message, String text) {
        ResponseBody body = ResponseBody.of(text);
        return new ApiResponse(body, code, message);
    }

    /**
     * 空响应
     */
    public static ApiResponse nullResponse() {
        return new ApiResponse(null, -1, "Error,response is null");
    }

    /**
     * 网络错误响应
     */
    public static ApiResponse networkError(String message) {
        return new ApiResponse(null, -3, message);
    }

    /**
     * 获取消息
     */
    public static String messageOf(ApiResponse response) {
        // Null-safe: a null response yields the same text that nullResponse stores.
        if (response == null) {
            return "Error,response is null";
        }

        return response.getMessage();
    }

    /**
     * 获取响应体
     */
    public ResponseBody getBody() {
        return body;
    }

    /**
     * 判断是否成功
     */
    public boolean isSuccess() {
        // Example: 204 counts as success, while 199, 302, -1 and -3 do not.
        return code >= 200 && code < 300;
    }

    /**
     * 获取消息
     */
    public String getMessage() {
        return message;
    }
}
