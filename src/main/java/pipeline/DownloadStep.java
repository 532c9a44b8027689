package pipeline;

import java.io.File;

import app.core2.ValidationUtils;
import app.download3.FileDownloader;
import app.step.Step;
import digest.Algorithms;
import errors.DownloadError;
import errors.DownloadType;

/** Downloads the engine archive from url into the given file and checks its SHA-1 hash. */
public class DownloadStep extends Step<File, File> {

    public final String url;
    public final String hash;

    public DownloadStep(String url, String hash) {
        this.url = url;
        this.hash = hash;
    }

    @Override
    public boolean isValid(File target) {
        return target != null && !ValidationUtils.isEmpty(url);
    }

    @Override
    public void execute(File target) {
        target.getParentFile().mkdirs();
        FileDownloader.download(url, target, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(float progress) {
                reportProgress(progress);
            }

            @Override
            public void onComplete(File file, Throwable error) {
                if (error != null || file == null) {
                    complete(null, new DownloadError(DownloadType.RemoteDownload, "download error " + (error != null ? error.getMessage() : "")));
                } else if (!ValidationUtils.isEmpty(hash) && !ValidationUtils.equals(hash, Algorithms.SHA1.hashFile(file), true)) {
                    file.delete();
                    complete(null, new DownloadError(DownloadType.RemoteDownload, "hash not equals"));
                } else {
                    reportProgress(1f);
                    complete(file, null);
                }
            }
        });
    }
}
