package app.api;

import android.content.Context;

import com.meta.verse.lib.loader.version.FileVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;

import app.context.ContextHolder;
import app.core2.LogUtils;
import engine.EngineInfo;

/** The engine's native libraries: once an engine version is installed, they are loaded from its folder. */
public class MetaApi {
    private ContextHolder holder;
    private volatile EngineInfo bound;

    public static MetaApi create() {
        return new MetaApi();
    }

    public void init(ContextHolder holder) {
        this.holder = holder;
    }

    public void bind(EngineInfo engineInfo, Context context) {
        for (PluginVersion plugin : engineInfo.getVersionInfo().getPlugins()) {
            for (FileVersion file : plugin.getFiles()) {
                String soName = file.getSoLoadName();
                // System.load takes the library file's own path (libX.so), not its load name (X).
                if (soName != null && !soName.isEmpty() && file.getName().endsWith(".so")) {
                    LogUtils.info("MetaApi load", soName);
                    System.load(new File(engineInfo.getDir(), file.getName()).getAbsolutePath());
                }
            }
        }
        bound = engineInfo;
    }

    public EngineInfo getBound() {
        return bound;
    }
}
