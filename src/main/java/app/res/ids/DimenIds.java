package app.res.ids;

/**
 * 尺寸资源ID
 */
public final class DimenIds {

    /**
     * 图标大小
     */
    public static int iconSize = 2131165799;

    /**
     * 图标边距
     */
    public static int iconMargin = 2131165800;

    /**
     * 图标内边距
     */
    public static int iconPadding = 2131165801;

    /**
     * Banner高度
     */
    public static int bannerHeight = 2131165818;

    /**
     * Banner宽度
     */
    public static int bannerWidth = 2131165819;

    /**
     * Banner内边距
     */
    public static int bannerPadding = 2131165820;
}
