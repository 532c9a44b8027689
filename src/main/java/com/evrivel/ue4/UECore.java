/*
 * Process-wide singleton that starts the native engine and keeps the Android objects it needs.
 * init passes package, storage, device and Vulkan details to native code, and setAttachedActivity
 * later builds the keyboard, sensor, dialog and splash helpers bound to that activity's lifecycle.
 * Two queues defer work: actions needing an activity wait for an attach, and runnables needing the
 * engine wait for callEngineReady, which dismissSplashScreen triggers. UI work goes to the
 * attached activity when there is one and to a main-looper handler otherwise.
 */
package com.evrivel.ue4;

import android.app.Activity;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.lifecycle.LifecycleOwner;

import com.evrivel.ue4.function.DialogManager;
import com.evrivel.ue4.function.SplashScreenHelper;
import com.evrivel.ue4.function.input.IVirtualKeyboardInputController;
import com.evrivel.ue4.function.input.SoftKeyboardHelper;
import com.evrivel.ue4.function.sensor.ISensorController;
import com.evrivel.ue4.function.sensor.SensorContext;
import com.evrivel.ue4.function.sensor.SensorHelper;
import com.evrivel.ue4.function.vibration.VibrateRunnable;

import obb.ObbStorage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class UECore {
    public static final String TAG = "UECore";

    public static Logger Log = new Logger("UE4", "UECore");
    private static final UECore INSTANCE = new UECore();

    private Context mContext;

    /**
     * Fallback route to the main thread, and the channel that delivers engine-ready runnables.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized;
    private int VulkanVersion = 0;
    private int VulkanLevel = 0;
    private String VulkanVersionString = "0.0.0";
    private DialogManager mDialogManager;

    private ISensorController mSensorHelper;
    private IVirtualKeyboardInputController mSoftKeyboardHelper;
    private SplashScreenHelper mSplashScreenHelper;

    private volatile boolean mIsCollectSensorData;
    private boolean bAllowIMU = true;

    public static UECore getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Keeps the application context when available so the singleton holds no activity, and
     * mContext is set even if initialization fails. Any Throwable from initInternal, native or
     * parsing, is logged and reported as false.
     */
    public boolean init(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        try {
            initInternal(context);
            mInitialized = true;
        } catch (Throwable throwable) {
            mInitialized = false;
            Log.warn("Failed to initialize native libraries: " + throwable.getMessage());
        }

        return mInitialized;
    }

    /**
     * Vulkan details are read before native initialization, and initializeNative runs before any
     * native setter. A failed package lookup only leaves the target SDK at 0.
     */
    private void initInternal(Context context) {
        String packageName = context.getPackageName();
        int targeted_sdk_version = 0;
        try {
            PackageInfo currentInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            targeted_sdk_version = currentInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Log.debug(e.getMessage());
        }

        initVulkanInfo(context);

        UENativeFuncs.initializeNative();

        // With APK resources the engine reads the package file itself, and otherwise the OBB
        // storage paths and OBB file path are passed.
        if (ObbStorage.getInstance().useApkResources()) {
            String apkPath = context.getPackageResourcePath();
            Log.debug(TAG, "APK path: " + apkPath);
            UENativeFuncs.nativeSetGlobalActivity(context, false, false, context.getFilesDir().getPath(), context.getExternalFilesDir(null).getPath(), true, apkPath);
        } else {
            Log.debug(TAG, "nativeSetObbFilePaths");

            UENativeFuncs.nativeSetGlobalActivity(context, false, false, ObbStorage.getInstance().getInternalPath(context), ObbStorage.getInstance().getExternalPath(context), false, null);
            UENativeFuncs.nativeSetObbFilePaths(ObbStorage.getInstance().getObbPath(), null, null, null);
        }
        String locale = Resources.getSystem().getConfiguration().locale.toString();

        //Set Android Version Information
        UENativeFuncs.nativeSetAndroidStartupState(android.os.Debug.isDebuggerConnected());
        UENativeFuncs.nativeSetAndroidVersionInformation(android.os.Build.VERSION.RELEASE, targeted_sdk_version, android.os.Build.MANUFACTURER, android.os.Build.MODEL, android.os.Build.DISPLAY, locale);

        //set OBB Info
        try {
            PackageInfo currentInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            // The versionCode becomes the expansion file version, and errors here are logged
            // without failing init.
            int expansionFileVersion = currentInfo.versionCode;
            String filename = context.getPackageName();
            String PACKAGE_NAME = filename.substring(filename.lastIndexOf('.') + 1);

            String xPatchFilename = "MetaWorldMobile";
            UENativeFuncs.nativeSetObbInfo(xPatchFilename, context.getApplicationContext().getPackageName(), expansionFileVersion, 0, "");
        } catch (Exception e) {
            Log.debug("==================================> PackageInfo failure getting .obb info: " + e.getMessage());
        }
    }

    /**
     * Scans each matching FeatureInfo's text for v= and takes the digits up to the next space.
     * With no space the field keeps its value, before API 24 nothing is read (0, 0, 0.0.0), and a
     * value Integer.parseInt rejects throws out to init.
     */
    private void initVulkanInfo(Context context) {
        // Check for vulkan support
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            FeatureInfo[] infoList = context.getPackageManager().getSystemAvailableFeatures();
            for (FeatureInfo info : infoList) {
                if (info.name != null) {
                    if (info.name.equals("android.hardware.vulkan.level")) {
                        String aString = info.toString();
                        int vindex = aString.indexOf("v=");
                        if (vindex >= 0) {
                            aString = aString.substring(vindex + 2);
                            int spaceindex = aString.indexOf(" ");
                            if (spaceindex >= 0) {
                                VulkanLevel = Integer.parseInt(aString.substring(0, spaceindex));
                                Log.debug("Vulkan level: " + VulkanLevel);
                            }
                        }
                    } else if (info.name.equals("android.hardware.vulkan.version")) {
                        String aString = info.toString();
                        int vindex = aString.indexOf("v=");
                        if (vindex >= 0) {
                            aString = aString.substring(vindex + 2);
                            int spaceindex = aString.indexOf(" ");
                            if (spaceindex >= 0) {
                                VulkanVersion = Integer.parseInt(aString.substring(0, spaceindex));

                                // Major sits in bits 22 and up, minor in bits 12 to 21, and patch
                                // in the low 12 bits. 4198400 gives 1, (4198400>>12)&0x3FF = 1 and
                                // 0, so 1.1.0.
                                String major = Integer.toString(VulkanVersion >> 22 & 0x03FF);
                                String minor = Integer.toString(VulkanVersion >> 12 & 0x03FF);
                                String patch = Integer.toString(VulkanVersion & 0xFFF);

                                VulkanVersionString = major + "." + minor + "." + patch;
                                Log.debug("Vulkan version: " + major + "." + minor + "." + patch);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing happens before init has stored a context or without a vibrator service.
     */
    public void vibrate(int amplitude) {
        if (mContext != null) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) runOnAndroidUIThread(
                    new VibrateRunnable(amplitude, vibrator));
        }
    }

    /**
     * runOnUiThread runs at once when already on the activity's UI thread and posts otherwise.
     */
    public void runOnAndroidUIThread(Runnable runnable) {
        if (attachedActivity != null) {
            attachedActivity.runOnUiThread(runnable);
        } else {
            mHandler.post(runnable);
        }
    }

    public void hideVirtualKeyboardInput() {
        if (mSoftKeyboardHelper != null) {
            mSoftKeyboardHelper.hideVirtualKeyboardInput();
        }
    }

    public void showVirtualKeyboardInput(int virtualKeyboardType, String content, String label) {
        if (mSoftKeyboardHelper != null) {
            mSoftKeyboardHelper.showVirtualKeyboardInput(virtualKeyboardType, content, label);
        }
    }

    public void showSplashScreen(final boolean showIfFirstRun) {
        if (mSplashScreenHelper != null) {
            mSplashScreenHelper.show(showIfFirstRun);
        }
    }

    /**
     * Also marks the engine ready, releasing runOnEngineReady's queue, even when no splash helper
     * exists.
     */
    public void dismissSplashScreen() {
        if (mSplashScreenHelper != null) {
            mSplashScreenHelper.dismiss();
        }
        UECore.getInstance().callEngineReady();
    }

    public SensorContext getSensorContext() {
        return mSensorHelper != null ? mSensorHelper.getSensorContext() : null;
    }

    /**
     * mSensorHelper must already exist, from setSensorHelper or an attached activity, or this
     * throws NullPointerException after storing the flag.
     */
    public void setCollectSensorData(boolean isCollectSensorData) {
        mIsCollectSensorData = isCollectSensorData;
        mSensorHelper.setCollectSensorData(isCollectSensorData);
    }

    public boolean isCollectSensorData() {
        return mIsCollectSensorData;
    }

    public DialogManager getDialogManager() {
        return mDialogManager;
    }

    public int getVulkanVersion() {
        return VulkanVersion;
    }

    public int getVulkanLevel() {
        return VulkanLevel;
    }

    public String getVulkanVersionString() {
        return VulkanVersionString;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * An activity needs a non-null lifecycle owner. Queued actions run on the calling thread in
     * queue order before the helpers are created, so they see the previous helpers or none.
     */
    public void setAttachedActivity(Activity activity, LifecycleOwner lifecycle) {
        if (attachedActivity == activity) return;
        if (attachedActivity != null) releaseForActivityRelative(attachedActivity);

        attachedActivity = activity;
        mAttachedLifecycleOwner = lifecycle;
        if (activity != null && lifecycle == null) {
            throw new IllegalArgumentException();
        }

        if (activity != null) {
            synchronized (mActivityAttachedActions) {
                while (!mActivityAttachedActions.isEmpty()) {
                    mActivityAttachedActions.removeFirst().run(activity);
                }
            }

            initializeForActivityRelative(activity, mAttachedLifecycleOwner);
        }
    }

    /**
     * Sharing a lock with the drain in setAttachedActivity means an action queued while no
     * activity is attached is never lost. A finishing activity counts as absent, and the action
     * waits for the next attach.
     */
    public void runOnAttachedActivityThread(ActivityAction runner) {
        synchronized (mActivityAttachedActions) {
            final Activity activity = attachedActivity;
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runner.run(activity);
                    }
                });
            } else {
                mActivityAttachedActions.addLast(runner);
            }
        }
    }

    public void setSensorHelper(ISensorController sensorHelper) {
        this.mSensorHelper = sensorHelper;
    }

    public void setAllowIMU(boolean allowIMU) {
        this.bAllowIMU = allowIMU;
    }

    public boolean isAllowIMU() {
        return bAllowIMU;
    }

    public void setSoftKeyboardHelper(IVirtualKeyboardInputController softKeyboardHelper) {
        this.mSoftKeyboardHelper = softKeyboardHelper;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    /**
     * Each helper is created anew and replaces any set through the setters, and volume keys then
     * control the music stream.
     */
    private void initializeForActivityRelative(Activity activity, LifecycleOwner lifecycle) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSoftKeyboardHelper = new SoftKeyboardHelper(activity, lifecycle.getLifecycle());
        mSensorHelper = new SensorHelper(activity, lifecycle.getLifecycle(), isAllowIMU());
        mDialogManager = new DialogManager(activity, lifecycle.getLifecycle());
        mSplashScreenHelper = new SplashScreenHelper(activity);
    }

    private void releaseForActivityRelative(Activity activity) {

    }

    /**
     * Check and enqueue share the lock callEngineReady drains under, so a runner is either queued
     * before the drain or sees ready and runs at once on the calling thread.
     */
    public void runOnEngineReady(Runnable runner) {
        boolean ready;
        synchronized (mEngineReadyActions) {
            ready = mIsEngineReady.get();
            if (!ready) {
                mEngineReadyActions.add(runner);
            }
        }
        if (ready) {
            runner.run();
        }
    }

    public boolean isEngineReady() {
        return mIsEngineReady.get();
    }

    /**
     * compareAndSet makes this run once. Runners are copied and cleared under the lock, then
     * posted to the main looper 1 ms later, so they run on the main thread in queue order.
     */
    public void callEngineReady() {
        if (mIsEngineReady.compareAndSet(false, true)) {
            ObbStorage.getInstance().onEngineReady();

            List<Runnable> runners;
            synchronized (mEngineReadyActions) {
                runners = new ArrayList<>(mEngineReadyActions);
                mEngineReadyActions.clear();
            }
            for (Runnable runner : runners) {
                mHandler.postDelayed(runner, 1);
            }

        }
    }

    /**
     * Also the lock for attach-time draining and queuing.
     */
    private final Deque<ActivityAction> mActivityAttachedActions = new ArrayDeque<>();
    private final Deque<Runnable> mEngineReadyActions = new ArrayDeque<>();
    private final AtomicBoolean mIsEngineReady = new AtomicBoolean(false);
    private Activity attachedActivity;
    private LifecycleOwner mAttachedLifecycleOwner;

    /**
     * Receives the activity attached at call time, or the one whose attach drained the queue.
     */
    public interface ActivityAction {
        void run(Activity activity);
    }
}
