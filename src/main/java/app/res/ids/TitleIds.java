package app.res.ids;

/**
 * 标题资源ID
 */
public final class TitleIds {

    /**
     * 标题
     */
    public static int titleId = 2130969766;
}
