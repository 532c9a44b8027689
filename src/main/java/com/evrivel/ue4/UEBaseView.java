/*
 * Hosts the engine's render view, forwards surface creation, size and destruction to
 * UENativeFuncs, and shows a splash overlay while loading. Surfaces arrive through the call*
 * methods. Window focus, game activity hooks and suspend/resume then re-send or tear down the
 * stored surface, and a suspend flag and an in-game-activity flag decide which of these paths may
 * act. Sizes from callSurfaceSizeChanged are kept so a later re-creation can reuse them. The
 * overlay is built by configLoadingView, added once by showLoading, and removed by dismissLoading
 * or a five-second timer.
 */
package com.evrivel.ue4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UEBaseView extends UEView {
    public static Logger Log = new Logger("UE4", "UEBaseView");

    public UEBaseView(Context context) {
        this(context, null);
    }

    public UEBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UEBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ensure we can have focus, we definitely want/need it
        setFocusable(true);
        setFocusableInTouchMode(true);

        // setFocusedByDefault exists only from API 26, so older devices rely on the two focus
        // flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFocusedByDefault(true);
        }
    }

    private static final String TAG = "UEBaseView";
    /**
     * Picks the splash file loadLocalImage reads and is the orientation flag sent through
     * onSetWindowInfo, so set it before configLoadingView and before the surface is created.
     */
    private boolean bIsPortrait = false;

    /**
     * -1 means no size has arrived yet, and onSurfaceCreated then falls back to the view's own
     * width and height.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private ImageView loadingView;

    /**
     * Rounds cap up to a power of two: for 5, cap-1 is 4 with 29 leading zeros, -1>>>29 is 7, and
     * the result is 8, while 4 stays 4. Zero, negatives and 1 all return 1, the last because a
     * shift by 32 is taken modulo 32 and gives -1.
     */
    public static int tableSizeFor(int cap) {
        int n = -1 >>> Integer.numberOfLeadingZeros(cap - 1);
        return (n < 0) ? 1 : n + 1;
    }

    /**
     * Uses only the width ratio, rounded up: 4000 pixels for a 1080-pixel screen gives 3, then 4,
     * so about 1000 pixels are decoded. Narrower images give 0 and a sample size of 1, and a
     * reqWidth of 0 throws ArithmeticException.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        final int width = options.outWidth;
        int inSampleSize = tableSizeFor(width / reqWidth);
        return inSampleSize;
    }

    /**
     * The first pass only fills outWidth so the sample size can be chosen, and the second builds
     * the scaled bitmap. Any exception is printed and becomes null.
     */
    public static Bitmap decodeSampledBitmapFromFilePath(String pathName, int reqWidth) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth);
            options.inJustDecodeBounds = false;
            options.inPreferQualityOverSpeed = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(pathName, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds a fresh full-size ImageView for the drawable named by id, then lets loadLocalImage
     * replace it with a downloaded splash. Returns false if anything throws, which
     * configLoadingView uses to fall back to another drawable.
     */
    private boolean initLoadingView(String id) {
        try {
            loadingView = new ImageView(getContext());
            loadingView.setScaleType(ImageView.ScaleType.FIT_XY);
            loadingView.setBackgroundColor(Color.parseColor("#090909"));
            int drawableId = getContext().getResources()
                    .getIdentifier(id, "drawable", getContext().getPackageName());
            loadingView.setImageResource(drawableId);
            loadLocalImage();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private void loadLocalImage() {
        try {
            File imagesDir = new File(getContext().getFilesDir(), "download" + File.separator + "splash" + File.separator);
            File splashFile;
            if (!bIsPortrait) {
                splashFile = new File(imagesDir,"splash_land.png");
            } else {
                splashFile = new File(imagesDir,"splash_portrait.png");
            }
            // A missing or empty file, or any failure, leaves the drawable from initLoadingView in
            // place.
            if (splashFile != null && splashFile.exists() && splashFile.length() > 0) {
                Bitmap bitmap = decodeSampledBitmapFromFilePath(splashFile.getAbsolutePath(), getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null) {
                    loadingView.setImageBitmap(bitmap);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void setIsPortrait(boolean bIsPortrait) { this.bIsPortrait = bIsPortrait; }

    /**
     * Last surface given to callSurfaceCreated, kept so focus changes, game activity hooks and
     * resumeRenderView can re-send it.
     */
    private Surface mSurface;
    /**
     * Keeps the overlay from being added or removed twice when showLoading, dismissLoading and the
     * timer overlap.
     */
    private AtomicBoolean isShowLoading = new AtomicBoolean(false);

    private boolean inGameActivity = false;
    /**
     * Set by suspendRenderView, it blocks native notification in callSurfaceCreated and
     * onWindowFocusChanged until resumeRenderView.
     */
    private boolean isSuspend = false;
    private boolean windowFocusSensitive = true;

    /**
     * Sends window info, then creation, then size, using the last reported size or the current
     * view size. Does nothing after callSurfaceDestroyed cleared the surface or if it is no longer
     * valid.
     */
    private void onSurfaceCreated() {
        if (mSurface != null && mSurface.isValid()) {
            Log.debug("nativeSetWindowInfo UEBaseView onSurfaceCreated:" + bIsPortrait);

            UENativeFuncs.onSetWindowInfo(bIsPortrait, 0);

            UENativeFuncs.onSurfaceCreated(mSurface);
            UENativeFuncs.onSurfaceChanged(mSurface, 0, (mWidth < 0 ? getWidth() : mWidth), (mHeight < 0 ? getHeight() : mHeight));
            UENativeFuncs.onSetSurfaceViewInfo(mWidth < 0 ? getWidth() : mWidth, mHeight < 0 ? getHeight() : mHeight);
        }
    }

    private void onSurfaceDestroyed() {
        if (mSurface != null) {
            UENativeFuncs.onSurfaceDestroyed(mSurface);
        }
    }

    public void onGameActivityDestroy() {
        if (inGameActivity) {
            onSurfaceDestroyed();
        }
    }

    public void onGameActivityCreate() {
        if (inGameActivity) {
            Log.debug("onSurfaceCreated UEBaseView onGameActivityCreate");
            onSurfaceCreated();
        }
    }

    /**
     * Stored even while suspended, so resumeRenderView can announce it later.
     */
    public void callSurfaceCreated(Surface surface) {
        mSurface = surface;
        Log.debug("UEBaseView callSurfaceCreated this:%s surface:%s", this, surface);
        if (!isSuspend) {
            Log.debug("nativeSetWindowInfo UEBaseView callSurfaceCreated:" + bIsPortrait);

            UENativeFuncs.onSetWindowInfo(bIsPortrait, 0);

            UENativeFuncs.onSurfaceCreated(surface);
            UENativeFuncs.onResumeMainInit();
        }
    }

    /**
     * Clearing mSurface makes every re-creation path do nothing until a new surface arrives.
     */
    public void callSurfaceDestroyed(Surface surface) {
        Log.debug("UEBaseView callSurfaceDestroyed:" + surface);
        UENativeFuncs.onSurfaceDestroyed(surface);
        mSurface = null;
    }

    /**
     * Keeps mSurface so resumeRenderView can re-create from the same object.
     */
    public void suspendRenderView() {
        onSurfaceDestroyed();
        isSuspend = true;
    }

    public void resumeRenderView() {
        Log.debug("onSurfaceCreated UEBaseView resumeRenderView");
        onSurfaceCreated();
        if(!UENativeFuncs.isEngineResumeCalled()) {
            UENativeFuncs.onResumeMainInit();
        }
        isSuspend = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.debug("UEBaseView onWindowFocusChanged before surface:%s  hasFocus :%s context:%s isSuspend:%s",
                mSurface, hasFocus, getContext(), isSuspend);
        // Acts only when focus sensitivity is on, no game activity drives the surface, and the
        // view is not suspended. It checks hasWindowFocus() rather than the argument.
        if(windowFocusSensitive && !inGameActivity && !isSuspend) {
            if(hasWindowFocus()) {
                Log.debug("onSurfaceCreated UEBaseView onWindowFocusChanged");
                onSurfaceCreated();
            } else {
                onSurfaceDestroyed();
            }
        }
        Log.debug("UEBaseView onWindowFocusChanged after surface:%s  hasFocus :%s context:%s isSuspend:%s",
                mSurface, hasFocus, getContext(), isSuspend);
    }

    /**
     * The size is recorded even without window focus so the next onSurfaceCreated uses it, but
     * native code hears of it now only with focus.
     */
    public void callSurfaceSizeChanged(Surface surface, int format, int width, int height) {
        Log.debug("UEBaseView callSurfaceSizeChanged:" + surface + " w:" + width + " height:" + height + " hasWindowFocus:" + hasWindowFocus() + " hasFocus:" + hasFocus());
        mWidth = width;
        mHeight = height;
        if (hasWindowFocus()) {
            UENativeFuncs.onSurfaceChanged(surface, 0, width, height);
            UENativeFuncs.onSetSurfaceViewInfo(width, height);
        }
    }

    /**
     * Portrait tries its own drawable first and, if building that view throws, falls back to the
     * landscape one.
     */
    public void configLoadingView(boolean landscape) {
        if (loadingView != null) {
            loadingView = null;
        }
        if (landscape) {
            initLoadingView("mwpageframe");
        } else {
            if (!initLoadingView("mwpageframe_portrait")) {
                if (loadingView != null) {
                    loadingView = null;
                }
                initLoadingView("mwpageframe");
            }
        }
    }

    /**
     * Needs configLoadingView first, since addView rejects a null view. The dismissal 5000 ms
     * later is a backstop in case nothing else dismisses the overlay.
     */
    public void showLoading() {
        if (isShowLoading.compareAndSet(false, true)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(loadingView, layoutParams);
            postDelayed(() -> dismissLoading(true), 5000);
        }
    }

    /**
     * A timer firing after a manual dismissal finds the flag false and only logs.
     */
    public void dismissLoading(boolean timeout) {
        if (loadingView != null) {
            if (isShowLoading.compareAndSet(true, false)) {
                removeView(loadingView);
            }
        }
        if (timeout) Log.debug("META#VERSE UEView Loading Timeout Dismiss");
        else Log.debug("META#VERSE UEView Loading Action Dismiss");
    }


    private final EventDispatcher mEventDispatcher = new EventDispatcher();
    @Override
    public boolean handleMotionEvent(MotionEvent event) {
        // intercept move events to ensure that the parent cannot steal touch from us
        getParent().requestDisallowInterceptTouchEvent(true);
        return mEventDispatcher.handleMotionEvent(event);
    }

    public void setInGameActivity(boolean inGameActivity) {
        this.inGameActivity = inGameActivity;
    }

    public void setWindowFocusSensitive(boolean sensitive) {
        windowFocusSensitive = sensitive;
    }

    /**
     * Each key applies only when present with a Boolean value, and anything else leaves the
     * setting unchanged.
     */
    @SuppressWarnings("unused")
    public void setParams(Map<String, Object> map) {
        if (map.containsKey("IsPortrait")) {
            Object value = map.get("IsPortrait");
            if (value instanceof Boolean) {
                setIsPortrait(((Boolean) value).booleanValue());
            }
        }

        if (map.containsKey("InterceptEvents")) {
            Object value = map.get("InterceptEvents");
            if (value instanceof Boolean) {
                setInterceptEvents(((Boolean) value).booleanValue());
            }
        }

        if(map.containsKey("WindowFocusSensitive")) {
            Object value = map.get("WindowFocusSensitive");
            if(value instanceof Boolean) {
                setWindowFocusSensitive((Boolean) value);
            }
        }
    }
}
