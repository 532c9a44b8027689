package app.res.ids;

/**
 * 进度条资源ID
 */
public final class ProgressIds {

    /**
     * 进度条
     */
    public static int progressId = 2131364825;
}
