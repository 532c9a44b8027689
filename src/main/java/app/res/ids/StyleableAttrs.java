package app.res.ids;

/**
 * 可样式属性
 */
public final class StyleableAttrs {

    /**
     * 可样式属性列表
     */
    public static int[] styleableAttrs = {
            16842948, 16842987, 16842993,
            2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969373,
            2130969774, 2130969881, 2130969898
    };

    /**
     * 属性索引0
     */
    public static int attrZero = 0;

    /**
     * 属性索引1
     */
    public static int attrIndex1 = 1;

    /**
     * 属性索引2
     */
    public static int attrIndex2 = 2;

    /**
     * 属性索引3
     */
    public static int attrIndex3 = 3;

    /**
     * 属性索引4
     */
    public static int attrIndex4 = 4;

    /**
     * 属性索引5
     */
    public static int attrIndex5 = 5;

    /**
     * 属性索引6
     */
    public static int attrIndex6 = 6;

    /**
     * 属性索引7
     */
    public static int attrIndex7 = 7;

    /**
     * 属性索引8
     */
    public static int attrIndex8 = 8;

    /**
     * 属性索引9
     */
    public static int attrIndex9 = 9;

    /**
     * 属性索引10
     */
    public static int attrIndex10 = 10;

    /**
     * 属性索引11
     */
    public static int attrIndex11 = 11;
}
