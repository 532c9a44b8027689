package obb;

import android.content.Context;

import java.io.File;

import engine.EngineUEMessage;

/**
 * Where the engine reads the game's packed data (the OBB files): under the app's files, or inside
 * the APK itself when no OBB has been installed.
 */
public class ObbStorage {
    private static final ObbStorage INSTANCE = new ObbStorage();

    private Context context;
    private volatile boolean engineReady;
    private volatile EngineUEMessage loading;

    public static ObbStorage getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context, Object engine) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Called when the engine's Java side loads; nothing is set up before a context is given. */
    public void initialize() {
        if (context != null) {
            new File(getInternalPath(context)).mkdirs();
        }
    }

    public boolean useApkResources() {
        return context == null || !new File(getObbPath()).isFile();
    }

    public String getInternalPath(Context context) {
        return new File(context.getFilesDir(), "obb").getPath();
    }

    public String getExternalPath(Context context) {
        File external = context.getExternalFilesDir("obb");
        return external != null ? external.getPath() : getInternalPath(context);
    }

    public String getObbPath() {
        return new File(getInternalPath(context), "main.obb").getPath();
    }

    public void onEngineReady() {
        engineReady = true;
    }

    /** The engine began loading a game's data: the latest such message is kept. */
    public static void handleMessage(EngineUEMessage message) {
        INSTANCE.loading = message;
    }

    public EngineUEMessage getLoadingMessage() {
        return loading;
    }

    public boolean isEngineReady() {
        return engineReady;
    }
}
