package shadowres;

import com.talrotix.gpark.R;

/**
 * The ShadowLayout styleable and the indexes of its attributes, from R.
 */
public final class Styleable {
    public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    public static final int alpha = R.styleable.ShadowLayout_alpha;
    public static final int borderColor = R.styleable.ShadowLayout_borderColor;
    public static final int cornerRadius = R.styleable.ShadowLayout_cornerRadius;
    public static final int shadowColor = R.styleable.ShadowLayout_shadowColor;
    public static final int strokeColor = R.styleable.ShadowLayout_strokeColor;
    public static final int textColor = R.styleable.ShadowLayout_textColor;
}
