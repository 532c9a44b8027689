package engine;

import com.meta.verse.lib.loader.version.FileVersion;
import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;

import app.context.ContextHolder;

/** An engine version and the folder its files are installed in. */
public class EngineInfo {
    private final MetaVerseVersion versionInfo;
    private final File dir;

    public EngineInfo(MetaVerseVersion versionInfo, File dir) {
        this.versionInfo = versionInfo;
        this.dir = dir;
    }

    public static EngineInfo create(ContextHolder context, MetaVerseVersion version) {
        File dir = new File(context.getEngineDir(), version.getVersion());
        dir.mkdirs();
        return new EngineInfo(version, dir);
    }

    public MetaVerseVersion getVersionInfo() {
        return versionInfo;
    }

    public File getDir() {
        return dir;
    }

    /** Every file of every plugin of the version is in the folder, at its full size. */
    public boolean isValid() {
        if (versionInfo == null || versionInfo.getPlugins() == null || versionInfo.getPlugins().isEmpty()) return false;
        for (PluginVersion plugin : versionInfo.getPlugins()) {
            for (FileVersion file : plugin.getFiles()) {
                File installed = new File(dir, file.getName());
                if (!installed.isFile() || installed.length() != file.getUncompressedSize()) return false;
            }
        }
        return true;
    }
}
