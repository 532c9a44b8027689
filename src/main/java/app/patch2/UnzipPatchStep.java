/*
 * Prepares the patch's extracted files in unzipDir and attaches them to the PatchVersion items for
 * the later patch step: add items get their new file and update items get their diff file. If
 * everything is already extracted and valid, the archive is not touched. Otherwise the md5-named
 * zip in unzipDir is extracted and the same check runs again. The check stops at the first entry
 * that is missing, lies outside unzipDir, or has the wrong size or hash, and a failure completes
 * with an UnzipPatch error.
 */
package app.patch2;

import com.meta.verse.lib.loader.version.PatchAddItem;
import com.meta.verse.lib.loader.version.PatchUpdateItem;
import com.meta.verse.lib.loader.version.PatchVersion;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.core2.LogUtils;
import app.core2.Pair2;
import app.core2.ZipUtils;
import app.core2.ValidationUtils;
import errors.DownloadError;
import errors.DownloadType;
import digest.Algorithms;
import app.step.Step;

public class UnzipPatchStep extends Step<PatchVersion, PatchVersion> {

    public final File unzipDir;
    public final String zipName;

    public UnzipPatchStep(File unzipDir, String md5) {
        this.unzipDir = unzipDir;
        // Uses the same md5-based name that the download step uses inside its cacheDir, so the
        // archive is only found when unzipDir is that directory.
        this.zipName = md5 + ".zip";
    }

    /**
     * Canonical paths with a trailing separator keep entries such as '../x' or a sibling directory
     * from passing; an I/O error counts as outside.
     */
    private boolean isInsideUnzipDir(File file) {
        try {
            String base = unzipDir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Items checked before a failing one keep the files already set on them, because the setters
     * run during the check.
     */
    public final Pair2<Boolean, String> checkPatchFiles(PatchVersion input) {
        if (input.hasAdd()) {
            for (PatchAddItem item : input.getAdds()) {
                File entryFile = new File(unzipDir, item.getEntryName());
                if (isInsideUnzipDir(entryFile)
                        && entryFile.exists()
                        && ValidationUtils.equals(item.getMd5(), Algorithms.MD5.hashFile(entryFile), true)) {
                    // file is correct
                    LogUtils.info("UnzipPatchStep checkEachPatchFile add file is correct "
                            + item.getEntryName());
                    item.setNewFile(entryFile);
                } else {
                    return Pair2.of(false, "add file not correct");
                }
            }
        }
        if (input.hasUpdate()) {
            for (PatchUpdateItem item : input.getUpdates()) {
                final File entryFile = new File(unzipDir, item.getDiffEntryName());
                // Update diffs are checked by size as well as MD5. The item's md5 here describes
                // the diff file, while the patched result is checked later against its new MD5.
                if (isInsideUnzipDir(entryFile)
                        && entryFile.exists()
                        && entryFile.length() == item.getFileSize()
                        && ValidationUtils.equals(item.getMd5(), Algorithms.MD5.hashFile(entryFile), true)
                ) {
                    LogUtils.info("UnzipPatchStep checkEachPatchFile update patch file"
                            + " file is correct ", item.getEntryName(), item.getDiffEntryName());
                    item.setPatchFile(entryFile);
                } else {
                    return Pair2.of(false, "updateFile file not correct");
                }
            }
        }
        return Pair2.of(true, "ok");
    }

    public final void unzipPatch(PatchVersion input, File zipFile) {
        LogUtils.info("UnzipPatchStep", "doUnzip");
        final long start = System.currentTimeMillis();
        ZipUtils
                .createUnzipper(zipFile, "zip")
                .unzipTo(unzipDir, false)
                .withCallback(new ZipUtils.ZipCallback() {
                    @Override
                    public void onComplete(List<File> files, String error) {
                        // A non-empty extraction still counts as success only after
                        // checkPatchFiles confirms every expected entry; an empty or null list
                        // reports the unzipper's error text.
                        if (files != null && !files.isEmpty()) {
                            final Pair2<Boolean, String> checkResult = checkPatchFiles(input);
                            if (checkResult.first) {
                                LogUtils.info("UnzipPatchStep", "doUnzip", "unzip file check succeed");
                                input.setUnzipCostTime(System.currentTimeMillis() - start);
                                reportProgress(1f);
                                complete(input, null);
                            } else {
                                LogUtils.error("UnzipPatchStep", "doUnzip", "unzip file check error", checkResult.second);
                                complete(null, new DownloadError(DownloadType.UnzipPatch, "unzip file check error " + checkResult.second));
                            }
                        } else {
                            LogUtils.error("UnzipPatchStep", "doUnzip", "unzip file error", error);
                            complete(null, new DownloadError(DownloadType.UnzipPatch, "unzip file error " + error));
                        }
                    }

                    @Override
                    public void onProgress(Float progress) {
                        reportProgress(progress);
                    }
                });
    }

    @Override
    public boolean isValid(PatchVersion patchVersion) {
        return patchVersion != null;
    }

    @Override
    public void execute(PatchVersion input) {
        LogUtils.info("UnzipPatchStep", "start");
        // Running the check first lets a retry skip extraction when an earlier run already left
        // valid files.
        final Pair2<Boolean, String> checkPatchFilesResult = checkPatchFiles(input);
        if (checkPatchFilesResult.first) {
            LogUtils.info("UnzipPatchStep", "start", "cache is ok");
            reportProgress(1f);
            complete(input, null);
        } else {
            unzipPatch(input, new File(unzipDir, zipName));
        }
    }
}
