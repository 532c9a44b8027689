package app.res.ui;

/**
 * 提示框资源ID
 */
public final class ToastIds {

    /**
     * 自定义Toast布局
     */
    public static int toastLayoutId = 2131558556;
}
