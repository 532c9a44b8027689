package pipeline;

import java.io.File;
import java.util.List;

import app.core2.ZipUtils;
import app.step.Step;
import errors.DownloadError;
import errors.DownloadType;

/** Unzips the downloaded archive into a folder beside it ("NAME.unzip"). */
public class UnzipStep extends Step<File, List<File>> {

    @Override
    public boolean isValid(File zip) {
        return zip != null && zip.isFile();
    }

    @Override
    public void execute(File zip) {
        ZipUtils.createUnzipper(zip, "zip")
                .unzipTo(new File(zip.getParentFile(), zip.getName() + ".unzip"), false)
                .withCallback(new ZipUtils.ZipCallback() {
                    @Override
                    public void onProgress(Float progress) {
                        reportProgress(progress);
                    }

                    @Override
                    public void onComplete(List<File> files, String error) {
                        if (files != null && !files.isEmpty()) {
                            complete(files, null);
                        } else {
                            complete(null, new DownloadError(DownloadType.RemoteDownload, "unzip error " + error));
                        }
                    }
                });
    }
}
