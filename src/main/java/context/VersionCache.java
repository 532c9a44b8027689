package context;

import java.io.File;

import app.context.ContextHolder;
import app.core2.FileUtils;
import config.ConfigKeys;
import storage.StorageKeys;
import util.Attempt;

/** The ms of the engine version the host chose to use; "" clears the choice. */
public class VersionCache {

    public static void cacheVersion(ContextHolder context, String ms) {
        File file = new File(StorageKeys.getCoreDir(context.getContext()), ConfigKeys.get(1));
        Attempt.execute(() -> {
            if (ms == null || ms.isEmpty()) {
                file.delete();
            } else {
                FileUtils.writeText(file, ms);
            }
        });
    }
}
