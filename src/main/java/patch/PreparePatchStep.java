package patch;

import com.meta.verse.lib.loader.version.MetaVerseVersion;
import com.meta.verse.lib.loader.version.PatchUpdateItem;
import com.meta.verse.lib.loader.version.PatchVersion;

import java.io.File;

import app.core2.LogUtils;
import app.core2.ValidationUtils;
import app.step.Step;
import digest.Algorithms;
import errors.DownloadError;
import errors.DownloadType;

/**
 * Checks the installed engine the patch is applied to: each update item's old file must be in
 * oldSource with the MD5 the patch index names; it is attached to the item for DoPatchStep.
 */
public class PreparePatchStep extends Step<PatchVersion, PatchVersion> {

    public final MetaVerseVersion currentVersion;
    public final File oldSource;

    public PreparePatchStep(MetaVerseVersion currentVersion, File oldSource) {
        this.currentVersion = currentVersion;
        this.oldSource = oldSource;
    }

    @Override
    public boolean isValid(PatchVersion patchVersion) {
        return patchVersion != null && currentVersion != null
                && !ValidationUtils.isEmpty(currentVersion.getVersion()) && oldSource != null;
    }

    @Override
    public void execute(PatchVersion input) {
        LogUtils.info("PreparePatchStep start", currentVersion.getVersion());
        final long start = System.currentTimeMillis();
        if (input.hasUpdate()) {
            int checked = 0;
            for (PatchUpdateItem item : input.getUpdates()) {
                File oldFile = new File(oldSource, item.getEntryName());
                if (!oldFile.isFile()
                        || !ValidationUtils.equals(item.getOldMd5(), Algorithms.MD5.hashFile(oldFile), true)) {
                    complete(null, new DownloadError(DownloadType.PreparePatch, "old file not correct " + item.getEntryName()));
                    return;
                }
                item.setOldFile(oldFile);
                reportProgress(++checked / (float) input.getUpdates().size());
            }
        }
        input.setCheckCostTime(System.currentTimeMillis() - start);
        reportProgress(1f);
        complete(input, null);
    }
}
