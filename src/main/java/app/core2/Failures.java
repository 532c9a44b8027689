package app.core2;

import android.text.TextUtils;

/** String checks of the MW core, null-safe. */
public final class Failures {
    private Failures() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}
