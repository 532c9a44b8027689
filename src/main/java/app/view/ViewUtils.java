/*
 * Static helpers for Android views: inset handling that keeps the view's original padding, dp
 * conversion, finding the content view and its overlay, summing ancestor elevations, right-to-left
 * checks, tint-mode mapping and showing the soft keyboard. setupInsets and runWhenAttached work as
 * a pair. The first installs an inset listener, and the second makes sure insets are requested
 * once the view is in a window.
 */
package app.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewUtils {
    public static void setupInsets(View view, final InsetsListener listener) {
        // Padding is captured once at setup, so each later inset pass starts from the original
        // values rather than from padding a previous pass already adjusted.
        final PaddingInsets padding = new PaddingInsets(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // A fresh copy per dispatch lets the listener change it freely without altering
                // the saved baseline.
                return listener.apply(v, insets, new PaddingInsets(padding));
            }
        });
        // Requests a new insets dispatch for the listener, right away if attached and otherwise on
        // first attach.
        runWhenAttached(view);
    }

    public interface InsetsListener {
        WindowInsetsCompat apply(View view, WindowInsetsCompat windowInsetsCompat, PaddingInsets paddingInsets);
    }

    public static class PaddingInsets {
        public int end;
        public int start;
        public int top;
        public int bottom;

        public PaddingInsets(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        public PaddingInsets(PaddingInsets paddingInsets) {
            this.start = paddingInsets.start;
            this.top = paddingInsets.top;
            this.end = paddingInsets.end;
            this.bottom = paddingInsets.bottom;
        }
    }

    public static float dpToPx(Context context, int dp) {
        // Scales by display density; for example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Integer getBackgroundColor(View view) {
        if (view.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) view.getBackground()).getColor();
        }
        // Any other drawable type, or no background at all, yields null rather than a color.
        return null;
    }

    public static ViewGroup findContentView(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        // android.R.id.content
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(16908290);
        if (viewGroup != null) {
            return viewGroup;
        }
        // Falls back to the root itself when it is a ViewGroup other than the given view; a view
        // that is its own root gets null.
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    public static ViewOverlay getContentWrapper(View view) {
        return wrapView(findContentView(view));
    }

    public static ViewOverlay wrapView(View view) {
        if (view == null) {
            return null;
        }
        return view.getOverlay();
    }

    public static float getParentOffsetSum(View view) {
        float sum = 0.0f;
        // Walks upward until the parent is no longer a View, adding each ancestor's elevation; a
        // view with no parent yields 0.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            sum += ViewCompat.getElevation((View) parent);
        }
        return sum;
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    // Maps a tint mode attribute value to its PorterDuff mode, falling back to the given default.
    public static PorterDuff.Mode toPorterDuffMode(int tintMode, PorterDuff.Mode mode) {
        // For example, 14 fails the 3, 5 and 9 checks and reaches the switch, giving MULTIPLY,
        // while an unmapped value such as 7 returns the given default.
        if (tintMode != 3) {
            if (tintMode != 5) {
                if (tintMode == 9) {
                    return PorterDuff.Mode.SRC_ATOP;
                }
                switch (tintMode) {
                    case 14:
                        return PorterDuff.Mode.MULTIPLY;
                    case 15:
                        return PorterDuff.Mode.SCREEN;
                    case 16:
                        return PorterDuff.Mode.ADD;
                    default:
                        return mode;
                }
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    public static void runWhenAttached(final View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removed first so insets are requested on the first attach only, not on every
                    // re-attach.
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public static void showKeyboard(final View view) {
        view.requestFocus();
        // Posted so the keyboard request runs after the focus change has been handled on the
        // view's message queue.
        view.post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
