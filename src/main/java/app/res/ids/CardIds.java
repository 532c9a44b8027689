package app.res.ids;

/**
 * 卡片资源ID
 */
public final class CardIds {

    /**
     * 卡片
     */
    public static int cardId = 2131362813;
}
