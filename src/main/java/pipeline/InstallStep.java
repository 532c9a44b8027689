package pipeline;

import android.content.Context;

import com.meta.verse.lib.loader.version.FileVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core2.FileUtils;
import app.core2.ValidationUtils;
import app.step.Step;
import digest.Algorithms;
import errors.DownloadError;
import errors.DownloadType;

/** Moves each file the plugin lists from the unzipped files into the engine folder, checking its SHA-1. */
public class InstallStep extends Step<List<File>, List<File>> {

    public final Context context;
    public final File dir;
    public final List<FileVersion> files;

    public InstallStep(Context context, File dir, List<FileVersion> files) {
        this.context = context;
        this.dir = dir;
        this.files = files;
    }

    @Override
    public boolean isValid(List<File> unzipped) {
        return unzipped != null && files != null && !files.isEmpty();
    }

    @Override
    public void execute(List<File> unzipped) {
        dir.mkdirs();
        List<File> installed = new ArrayList<>();
        for (FileVersion version : files) {
            File source = null;
            for (File f : unzipped) {
                if (f.getName().equals(new File(version.getName()).getName())) source = f;
            }
            File target = new File(dir, version.getName());
            if (source == null || (!ValidationUtils.isEmpty(version.getHash())
                    && !ValidationUtils.equals(version.getHash(), Algorithms.SHA1.hashFile(source), true))) {
                complete(installed, new DownloadError(DownloadType.RemoteDownload, "install file not correct " + version.getName()));
                return;
            }
            target.getParentFile().mkdirs();
            target.delete();
            if (!source.renameTo(target) && !FileUtils.copy(source, target)) {
                complete(installed, new DownloadError(DownloadType.RemoteDownload, "install copy failed " + version.getName()));
                return;
            }
            installed.add(target);
            reportProgress(installed.size() / (float) files.size());
        }
        complete(installed, null);
    }
}
