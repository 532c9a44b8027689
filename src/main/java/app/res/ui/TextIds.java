package app.res.ui;

/**
 * 文本资源ID
 */
public final class TextIds {

    /**
     * 标题文本
     */
    public static int titleTextId = 2131364406;

    /**
     * 副标题文本
     */
    public static int subtitleId = 2131364407;
}
