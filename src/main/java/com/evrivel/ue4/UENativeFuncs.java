/*
 * Bridges Android lifecycle, surface, window and input callbacks to the engine's JNI entry points,
 * and declares the native methods the Java side can call. One process-wide flag is set by the
 * first onResumeMainInit call, and it decides the routing. Before it is set, surface, window,
 * pause and resume calls go straight to native code. After it is set, they are handed to UECore's
 * runOnEngineReady instead of being called inline. Pause and resume catch any Throwable from
 * native code and log a warning instead of letting it propagate.
 */
package com.evrivel.ue4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Surface;

import com.evrivel.ue4.event.Event;

import java.util.concurrent.atomic.AtomicBoolean;

import obb.ObbStorage;

public class UENativeFuncs
{

    /**
     * Public and not final, so any code can replace the logger this class writes through.
     */
    public static Logger                Log           = new Logger("UE4", "UENativeFuncs");
    /**
     * Goes from false to true once, at the first onResumeMainInit call, and no code in this class
     * resets it. Being atomic, its compare-and-set lets exactly one caller win even when several
     * threads race.
     */
    private static final  AtomicBoolean isResumeCalled;
    /**
     * Runs once when the class is first initialized, which is before any static method here runs,
     * so ObbStorage is always initialized before the first native call made through this class.
     */
    static
    {
        System.out.println("META#VERSE, UENativeFuncs System.loadLibrary");
        ObbStorage.getInstance().initialize();
        isResumeCalled = new AtomicBoolean(false);
    }

    public static void handleInput(Event[] events)  {

        // A null or empty array is dropped without reaching native code. Otherwise the whole array
        // is passed on, with the type of events[0] sent as the type for the entire batch.
        if ((events != null) && (events.length > 0)) {
            nativeHandleInput(events[0].EventType, events);
        }
    }

    public static boolean isEngineResumeCalled() {
        return isResumeCalled.get();
    }

    public static void onResumeMainInit()
    {
        // compareAndSet returns true only for the first caller, which runs nativeResumeMainInit at
        // once; every later call is deferred. Example: on the first call the flag goes false to
        // true and the native call runs inline; on the second call compareAndSet fails and the
        // call goes through runOnEngineReady.
        boolean called = isResumeCalled.compareAndSet(false, true);
        if (called) {
            nativeResumeMainInit();
            return;
        }

        UECore.getInstance().runOnEngineReady(UENativeFuncs::nativeResumeMainInit);
    }

    public static void onSetSurfaceViewInfo(int width, int height) {

        // Before the first onResumeMainInit the size goes straight to native code; after it, the
        // call is deferred, with width and height captured by the lambda at the moment of the
        // call.
        if (isEngineResumeCalled())
        {
            UECore.getInstance().runOnEngineReady(() -> nativeSetSurfaceViewInfo(width, height));
            return;
        }

        nativeSetSurfaceViewInfo(width, height);
    }

    public static void onSetWindowInfo(boolean hasWindowFocus, int windowMode) {

        // Uses the same routing as onSetSurfaceViewInfo; the two log lines show which path was
        // taken.
        if (isEngineResumeCalled())  {

            Log.debug("nativeSetWindowInfo ResumeCalled : " + hasWindowFocus);
            UECore.getInstance().runOnEngineReady(() -> nativeSetWindowInfo(hasWindowFocus, windowMode));
            return;
        }

        Log.debug("nativeSetWindowInfo : " + hasWindowFocus);
        nativeSetWindowInfo(hasWindowFocus, windowMode);
    }

    public static void onSurfaceChanged(Surface surface, int format, int width, int height)
    {
        if (isEngineResumeCalled())
        {
            // The deferred task checks validity when it runs, not when it is queued, because the
            // surface can be released in between; a null or invalid surface is logged and skipped.
            // The immediate branch below passes the surface on without that check.
            UECore.getInstance().runOnEngineReady(() -> {
                Log.debug("onSurfaceChanged,But surface is invalidated [EngineReady]");
                if (surface != null && surface.isValid()) {
                    surfaceChangedNative(surface, format, width, height);
                } else {
                    Log.debug("onSurfaceChanged, But surface is invalidated [Immediately]");
                }
            });
        }
        else
        {
            Log.debug("onSurfaceChanged[Immediately]");
            surfaceChangedNative(surface, format, width, height);
        }
    }

    public static void onSurfaceCreated(Surface surface)
    {
        if (isEngineResumeCalled()) {
            Log.debug("onSurfaceCreated start[WaitEngineReady]");
            UECore.getInstance().runOnEngineReady(() -> {
                Log.debug("onSurfaceCreated start[EngineReady]");
                // Both branches need a non-null, valid surface, but on the deferred path the check
                // happens only when the queued task finally runs.
                if (surface != null && surface.isValid()) {
                    onSurfaceCreatedNative(surface);
                } else {
                    Log.debug("onSurfaceCreated,But surface is invalidated [EngineReady]");
                }}
            );
        }
        else
        {
            Log.debug("onSurfaceCreated start[Immediately]");
            if (surface != null && surface.isValid())
            {
                onSurfaceCreatedNative(surface);
            }
            else
            {
                Log.debug("onSurfaceCreated,But surface is invalidated [EngineReady]");
            }
        }
    }

    public static void onSurfaceDestroyed(Surface surface)
    {
        // Both paths always call the native destroy, so the engine drops its handle even when the
        // queued call runs after the surface is released.
        if (isEngineResumeCalled())
        {
            UECore.getInstance().runOnEngineReady(() -> surfaceDestroyedNative(surface));
        }
        else
        {
            surfaceDestroyedNative(surface);
        }
    }

    public static void pause(){

        if (isEngineResumeCalled())
        {
            UECore.getInstance().runOnEngineReady(() -> {
                // Catching Throwable also covers errors such as UnsatisfiedLinkError when the
                // native method is not bound, so the caller's lifecycle continues with only a
                // warning logged.
                try
                {
                    nativeOnCmdPause();
                }
                catch(Throwable ignored) {
                    Log.warn("Method [nativeOnCmdPause] not found ");
                }
            });
        }
        else
        {
            try
            {
                nativeOnCmdPause();
            }
            catch(Throwable ignored)
            {
                Log.warn("Method [nativeOnCmdPause] not found ");
            }
        }
    }

    public static void resume()
    {
        // Mirrors pause: same routing on the resume flag, and any Throwable from nativeOnCmdResume
        // is swallowed the same way.
        if (isEngineResumeCalled())
        {
            UECore.getInstance().runOnEngineReady(() -> {
                try {
                    nativeOnCmdResume();
                }
                catch(Throwable ignored) {
                    Log.warn("Method [nativeOnCmdResume] not found ");
                }
            });
        }
        else
        {
            try
            {
                nativeOnCmdResume();
            }
            catch(Throwable ignored) {
                Log.warn("Method [nativeOnCmdResume] not found ");
            }
        }
    }

	/**
	 * Each native method throws UnsatisfiedLinkError when called if no matching native
	 * implementation has been linked.
	 */
	public static native void AllowJavaBackButtonEvent(boolean bEnable);
    public static native void AllowSleep(String caller);
    public static native void CallNativeToEmbedded(String requestId, int requestTarget, String targetAppId, String serviceName, String[] endpoints, String requestData);

    public static native void ForwardNotification(String notificationName);

    public static native void HandleCustomTouchEvent(int actionID, int userID, int devID, int eventID, float x, float y);

	public static native void SetNamedObject(String name, Object object);

	public static native void KeepAwake(String caller, boolean keepAwake);

    public static native void RouteServiceIntent(String caller, String message);

    public static native void UELogError(String message);
    public static native void UELogLog(String message);
    public static native void UELogVerbose(String message);
    public static native void UELogWarning(String message);
    public static native void WebViewVisible(boolean bVisible);

    public static native void initializeNative();

    public static native void nativeConsoleCommand(String command);

    public static native int nativeGetCPUFamily();

    public static native void nativeGoogleClientConnectCompleted(boolean resolve, String message);

    /**
     * Reached through handleInput, which passes the first event's type as the type for the whole
     * array.
     */
    public static native void nativeHandleInput(int type, Event[] inputEvents);

    public static native void nativeHandleSensorEvents(float[] aX, float[] aY, float[] aZ, float[] gX);

    public static native void nativeInitHMDs();

	public static native boolean nativeIsEnableMouseEvent();

    public static native boolean nativeIsShippingBuild();

    public static native boolean nativeIsVirtualKeyboardShown();

    public static native boolean nativeIsVolumeButtonsHandledBySystem();

    public static native boolean nativeIsWebViewShown();

    public static native void nativeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public static native void nativeOnCmdPause();

    public static native void nativeOnCmdResume();

    public static native void nativeOnConfigurationChanged(boolean bPortrait);

	public static native void nativeOnInitialDownloadCompleted();

	public static native void nativeOnInitialDownloadStarted();

    public static native void nativeOnMemoryWarningChanged(Activity activity, int level);

    public static native void nativeOnThermalStatusChangedListener(Activity activity, int threshold);

    public static native void nativeResumeMainInit();

    public static native void nativeSetAffinityInfo(boolean bPerformance, int lowAndroid, int higherAndroid);

    public static native void nativeSetAndroidStartupState(boolean canTextBeDisplayed);

    public static native void nativeSetAndroidVersionInformation(String apiLevel, int sdkInt, String sdkRel, String sdkInc, String deviceMake, String deviceModel);

    public static native void nativeSetConfigRulesVariables(String[] split);

    public static native void nativeSetGlobalActivity(Context context, boolean isLicenseValid, boolean isShippingBuild, String OBBdir, String appDir, boolean enableCustomSplashScreen, String splashName);

    public static native void nativeSetObbFilePaths(String obbFolder, String obbFileName, String patchFileName, String packageName);

    public static native void nativeSetObbInfo(String packageName, String activityName, int version, int mainExpansion, String usePatchExpansion);

    public static native void nativeSetSafezoneInfo(boolean bSafezoneChanged, float safezoneLeftReal, float safezoneTopReal, float safezoneRightReal, float safezoneBottomReal);

    /**
     * Private, like the three surface natives further down, so it can only be reached through its
     * wrapper and the resume-flag routing there.
     */
    private static native void nativeSetSurfaceViewInfo(int width, int height);

    /**
     * The onSetWindowInfo wrapper passes its windowMode argument into this screenOrientation
     * parameter.
     */
    private static native void nativeSetWindowInfo(boolean hasWindowFocus, int screenOrientation);

    public static native void nativeShowConsoleWindow();

    public static native boolean nativeSupportsNEON();

    public static native void nativeVirtualKeyboardChanged(String contents);

    public static native void nativeVirtualKeyboardResult(boolean contents, String userString);

    public static native void nativeVirtualKeyboardSendKey(int keyCode);

    public static native void nativeVirtualKeyboardSendSelection(int location, int length);

    public static native void nativeVirtualKeyboardSendTextSelection(String contents, int location, int length);

    public static native void nativeVirtualKeyboardShown(int left, int top, int right, int bottom);

    public static native void nativeVirtualKeyboardVisible(boolean visible);

    private static native void onSurfaceCreatedNative(Surface surface);

    private static native void surfaceChangedNative(Surface surface, int format, int width, int height);

    private static native void surfaceDestroyedNative(Surface surface);

    public static native void OnAppCommandCB(int command, Surface main, Surface login);
}
