/*
 * Applies a downloaded patch into patchDir in two phases: add items are copied from their
 * extracted new file, then update items are rebuilt by applying a diff to the old file. Each
 * target path must resolve inside patchDir, and each result is checked against pluginVersion's
 * file list before moving on. Targets whose MD5 already matches are skipped as cached. Progress
 * runs from 0 to 0.1 over the adds and from 0.1 to 1.0 over the updates. The first failure
 * completes the step with a DoPatch error and returns.
 */
package app.patch2;

import com.meta.verse.lib.PatchHelper;
import com.meta.verse.lib.loader.version.FileVersion;
import com.meta.verse.lib.loader.version.PatchAddItem;
import com.meta.verse.lib.loader.version.PatchUpdateItem;
import com.meta.verse.lib.loader.version.PatchVersion;
import com.meta.verse.lib.loader.version.PluginVersion;

import java.io.File;
import java.io.IOException;

import app.core2.FileUtils;
import app.core2.LogUtils;
import app.core2.ValidationUtils;
import errors.DownloadError;
import errors.DownloadType;
import digest.Algorithms;
import app.step.Step;

public class DoPatchStep extends Step<PatchVersion, PatchVersion> {

    /**
     * Target directory that every entry name is resolved against.
     */
    public final File patchDir;
    /**
     * Supplies the expected per-file hashes that verifyEntryFile compares with.
     */
    public final PluginVersion pluginVersion;

    public DoPatchStep(File entryDir, PluginVersion pluginVersion) {
        this.patchDir = entryDir;
        this.pluginVersion = pluginVersion;
    }

    /**
     * Canonical paths resolve '..' and links, so an entry like '../x' falls outside. The added
     * trailing separator stops a sibling such as patchDir2/x from matching patchDir, and also
     * rejects the directory itself. Any I/O failure counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns false when the file is missing, either string is empty, or entryName has no record
     * in pluginVersion; only the first matching record is used.
     */
    public final boolean verifyEntryFile(File file, String entryName, String md5) {
        if (!file.exists()
                || entryName == null || entryName.isEmpty()
                || md5 == null || md5.isEmpty()) {
            return false;
        }

        for (FileVersion f : pluginVersion.getFiles()) {
            if (ValidationUtils.equals(f.getName(), entryName)) {
                final String hash = f.getHash();
                if (ValidationUtils.isEmpty(hash)) {
                    // no recorded hash: compare against the given md5
                    return ValidationUtils.equals(md5, Algorithms.MD5.hashFile(file), true);
                }
                // compare the file's sha1 against the recorded hash
                return ValidationUtils.equals(Algorithms.SHA1.hashFile(file), hash, true);
            }
        }
        return false;
    }

    @Override
    public boolean isValid(PatchVersion patchVersion) {
        return patchVersion != null && pluginVersion != null;
    }

    @Override
    public void execute(PatchVersion input) {
        LogUtils.info("DoPatchStep", "start");
        final long start = System.currentTimeMillis();
        if (input.hasAdd()) {
            // Adds share the first 10% of progress: with 4 adds each contributes 0.025, so
            // progress reads 0.025, 0.05, 0.075 and then 0.1.
            final float progress = 0.1f / input.getAdds().size();
            float reportedProgress = 0f;
            for (PatchAddItem item : input.getAdds()) {
                File entryFile = new File(patchDir, item.getEntryName());
                if (!isInsideDir(patchDir, entryFile)) {
                    LogUtils.error("DoPatchStep", "start", "add file invalid entry name", item.getEntryName());
                    complete(null, new DownloadError(DownloadType.DoPatch, "add file invalid entry name " + item.getEntryName()));
                    return;
                }
                // An existing file that already matches the expected MD5 is left as is and counted
                // as done, so a rerun after a partial failure skips entries that are already
                // finished.
                if (entryFile.exists() && ValidationUtils.equals(Algorithms.MD5.hashFile(entryFile), item.getMd5(), true)) {
                    LogUtils.info("DoPatchStep", "start", "add file cache", item.getEntryName());
                    reportedProgress += progress;
                    reportProgress(reportedProgress);
                    continue;
                }

                // A stale or partial file is removed before copying so the copy writes a fresh
                // target.
                if (entryFile.exists()) {
                    entryFile.delete();
                }

                if (FileUtils.copy(item.getNewFile(), entryFile)) {
                    // Verification goes against pluginVersion rather than only the item's MD5, so
                    // an added entry that is not listed there fails.
                    if (!verifyEntryFile(entryFile, item.getEntryName(), item.getMd5())) {
                        LogUtils.error("DoPatchStep", "start", "add file check sha1 failed"
                                , item.getEntryName());
                        complete(null, new DownloadError(DownloadType.DoPatch, "add file check sha1 failed " + item.getEntryName()));
                        return;
                    }
                    LogUtils.info("DoPatchStep", "start", "add file copy and check sha1 succeed "
                            , item.getEntryName());
                    reportedProgress += progress;
                    reportProgress(reportedProgress);
                } else {
                    LogUtils.error("DoPatchStep", "start", "add file copy failed", item.getEntryName());
                    complete(null, new DownloadError(DownloadType.DoPatch, "add file copy failed " + item.getEntryName()));
                    return;
                }
            }
        }
        // Sets progress to 0.1 even when there were no adds.
        reportProgress(0.1f);
        if (input.hasUpdate()) {
            // Updates fill the remaining 90% on top of 0.1: with 3 updates each adds 0.3, giving
            // 0.4, 0.7 and then 1.0.
            final float progress = 0.9f / input.getUpdates().size();
            float reportedProgress = 0.1f;
            for (PatchUpdateItem item : input.getUpdates()) {
                final File entryFile = new File(patchDir, item.getEntryName());
                if (!isInsideDir(patchDir, entryFile)) {
                    LogUtils.error("DoPatchStep", "start", "update file invalid entry name", item.getEntryName());
                    complete(null, new DownloadError(DownloadType.DoPatch, "update file invalid entry name " + item.getEntryName()));
                    return;
                }
                // The cache check uses the MD5 of the patched result, not the MD5 of the diff
                // file.
                if (entryFile.exists() && ValidationUtils.equals(Algorithms.MD5.hashFile(entryFile), item.getNewMd5(), true)) {
                    LogUtils.info("DoPatchStep", "start", "update file cache", item.getEntryName());
                    reportedProgress += progress;
                    reportProgress(reportedProgress);
                    continue;
                }
                if (entryFile.exists()) {
                    entryFile.delete();
                }
                // Rebuilds entryFile from the old file plus the diff file attached by the unzip
                // step, using the item's difference type and compression.
                final boolean patchSucceed = PatchHelper.applyPatch(
                        item.getOldFile(), entryFile, item.getPatchFile()
                        , item.getDifferenceType(), item.getCompression()
                );
                if (!patchSucceed) {
                    LogUtils.error("DoPatchStep", "start", "update file patch failed", item.getEntryName());
                    complete(null, new DownloadError(DownloadType.DoPatch, "update file patch failed " + item.getEntryName()));
                    return;
                }

                if (!verifyEntryFile(entryFile, item.getEntryName(), item.getNewMd5())) {
                    LogUtils.error("DoPatchStep", "start"
                            , "update file patch sha1 check failed", item.getEntryName());
                    complete(null, new DownloadError(DownloadType.DoPatch
                            , "update file patch sha1 check failed " + item.getEntryName()));
                    return;
                }
                LogUtils.info("DoPatchStep", "start"
                        , "update file patch succeed and sha1 check succeed", item.getEntryName());
                reportedProgress += progress;
                reportProgress(reportedProgress);
            }
        }
        LogUtils.info("DoPatchStep", "start", "succeed");
        // Timing is stored on the shared PatchVersion, which is passed on as this step's output.
        input.setPatchCostTime(System.currentTimeMillis() - start);
        reportProgress(1.0f);
        complete(input, null);
    }
}
