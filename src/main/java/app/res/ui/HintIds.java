package app.res.ui;

/**
 * 提示资源ID
 */
public final class HintIds {

    /**
     * 提示内容
     */
    public static int hintId = 2131099677;
}
