/*
 * Makes sure the patch archive is present in cacheDir under a name derived from its expected MD5,
 * then passes the PatchVersion on with only a timing field added. An existing file that passes the
 * size and MD5 check is reused without downloading. Otherwise FileDownloader fetches url and the
 * same check runs on the result. Downloader progress is forwarded, and any download error or
 * failed check completes with a PatchDownload error.
 */
package app.patch2;

import android.text.TextUtils;

import com.meta.verse.lib.loader.version.PatchVersion;

import java.io.File;

import app.core2.LogUtils;
import app.core2.Pair2;
import app.core2.ValidationUtils;
import app.download3.FileDownloader;
import errors.DownloadError;
import errors.DownloadType;
import digest.Algorithms;
import app.step.Step;

/**
 * 下载补丁文件
 */
public class DownloadPatchStep extends Step<PatchVersion, PatchVersion> {

    public final String url;
    public final String md5;
    public final long fileSize;
    public final File cacheDir;
    public final String zipName;

    public DownloadPatchStep(String url
            , String md5, long fileSize
            , File cacheDir) {
        this.url = url;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.cacheDir = cacheDir;
        // Naming the archive by its MD5 keys the cache by content, so a different patch never
        // reuses this file.
        this.zipName = md5 + ".zip";
    }

    /**
     * Size is compared first, so a file of the wrong length is rejected without hashing it; the
     * returned string explains the outcome for logging and the error message.
     */
    public final Pair2<Boolean, String> checkZipFile(File file) {
        if (file == null) {
            return Pair2.of(false, "file is null");
        }
        if (file.exists() && file.isFile() && file.length() == fileSize) {
            final String md5 = Algorithms.MD5.hashFile(file);
            final boolean equals = ValidationUtils.equals(this.md5, md5, true);
            return Pair2.of(equals, equals ? "ok" : "md5 not equals");
        } else {
            return Pair2.of(false, "file exists isFile length is not correct");
        }
    }

    public final void downloadPatchZip(PatchVersion input, File file) {
        LogUtils.info("DownloadPatchStep", "doDownloadPatchZip");
        final long start = System.currentTimeMillis();
        FileDownloader.download(url, file, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(float progress) {
                reportProgress(progress);
            }

            @Override
            public void onComplete(File file1, Throwable error) {
                if (error != null) {
                    LogUtils.error("DownloadPatchStep", "doDownloadPatchZip", "download error", error.getMessage());
                    complete(null, new DownloadError(DownloadType.PatchDownload, "download error " + error.getMessage()));
                } else {
                    final Pair2<Boolean, String> checkResult = checkZipFile(file1);
                    if (checkResult.first) {
                        LogUtils.info("DownloadPatchStep", "doDownloadPatchZip", "download finish check file succeed");
                        input.setDownloadCostTime(System.currentTimeMillis() - start);
                        LogUtils.info("DownloadPatchStep", "start", "download succeed");
                        reportProgress(1f);
                        complete(input, null);
                    } else {
                        LogUtils.info("DownloadPatchStep", "doDownloadPatchZip", "download finish check file error", checkResult.second);
                        complete(null, new DownloadError(DownloadType.PatchDownload, "download finish check file error " + checkResult.second));
                    }
                }
            }
        });
    }

    @Override
    public boolean isValid(PatchVersion patchVersion) {
        // url and md5 must be non-empty; fileSize is not checked here.
        return patchVersion != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5);
    }

    @Override
    public void execute(PatchVersion input) {
        LogUtils.info("DownloadPatchStep", "start");
        // A plain file sitting at cacheDir's path is removed so the directory can be created;
        // mkdir creates only the last level of the path.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        final File zipFile = new File(cacheDir, zipName);
        if (checkZipFile(zipFile).first) {
            LogUtils.info("DownloadPatchStep", "start", "cache files is ok");
            reportProgress(1f);
            complete(input, null);
        } else {
            LogUtils.info("DownloadPatchStep", "start", "doDownloadPatchZip");
            downloadPatchZip(input, zipFile);
        }
    }
}
