package app.net.http;

import android.text.TextUtils;

/**
 * 响应体
 */
public class ResponseBody {

    public String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    /**
     * 创建响应体
     */
    public static ResponseBody of(String text) {
        return new ResponseBody(text);
    }

    /**
     * 获取文本
     */
    public String getText() {
        // Null and empty both become an empty string, which is stored back into text, so callers
        // never get null here.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return text;
    }
}
