/*
 * Extracts archives into a directory, either as standard zip through java.util.zip or as
 * oodle_chunk through a separate worker, reporting progress and results through a ZipCallback.
 * createUnzipper picks the implementation; callers then set the destination, optionally a filter,
 * and call extract last. For zip, AbstractUnzipper drives the run: it opens the archive and lists
 * its entries. Each entry is then skipped if isUpToDate, or else copied while its SHA-1 is
 * computed for the filter to accept or reject. In the zip path, the first failure stops the run
 * and reaches onComplete with an empty list and the error message.
 */
package app.core2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import util.Attempt;

/**
 * unzip and check SHA1
 */
public class ZipUtils {

    /**
     * Supplies the input stream for one entry; extractEntries receives openStream through this
     * interface.
     */
    public interface EntryOpener {
        InputStream openEntry(ZipEntry entry) throws IOException;
    }

    /**
     * Receives the extracted file's base name and the hex form of its SHA-1 digest; returning
     * false fails the whole zip extraction.
     */
    public interface NameFilter {
        boolean accept(String name, String sha1Value);
    }

    /**
     * onProgress gets the fraction of total entry bytes processed. onComplete gets the files and
     * "" on success, or an empty list and the failure message.
     */
    public interface ZipCallback {
        void onProgress(Float progress);
        void onComplete(List<File> extractedFiles, String errorMessage);
    }

    /**
     * Setters return this for chaining and extract starts the work, so the destination and filter
     * must be set before extract; filter, unzipTo and withCallback are aliases.
     */
    public interface Unzipper {

        Unzipper setFilter(NameFilter filter);

        void extract(ZipCallback callback);

        Unzipper setDestDir(File destDir, boolean deleteSource);

        default Unzipper filter(NameFilter filter) {
            return setFilter(filter);
        }

        default Unzipper unzipTo(File destDir, boolean deleteSource) {
            return setDestDir(destDir, deleteSource);
        }

        default void withCallback(ZipCallback callback) {
            extract(callback);
        }
    }

    /**
     * Subclasses supply open, listEntries, openStream and isUpToDate, while this class does the
     * path checks, copying, hashing and progress. extractedFiles and doneBytes are never reset, so
     * a second extract on the same instance carries over the first run's values.
     */
    public abstract static class AbstractUnzipper implements Unzipper {

        public final File srcFile;
        /**
         * One 16 KB buffer is shared by all entries of a run.
         */
        public final byte[] buffer = new byte[16*1024];
        public ZipCallback callback;
        public File destDir;
        public boolean deleteSource = false;
        public NameFilter filter;
        public final List<File> extractedFiles = new ArrayList<>();
        public long totalBytes = 0;
        public long doneBytes = 0;

        public AbstractUnzipper(File srcFile) {
            this.srcFile = srcFile;
        }

        public abstract void open() throws IOException;
        public abstract List<ZipEntry> listEntries();
        public abstract InputStream openStream(ZipEntry entry) throws IOException;
        public abstract boolean isUpToDate(String name, File dstFile);

        @Override
        public void extract(ZipCallback callback) {
            // Stored first because reportProgress reads this field, not a parameter.
            this.callback = callback;
            // A Throwable from any step, including open or the path checks, is routed to failWith
            // instead of propagating.
            Attempt.run(() -> extractAll(callback))
                    .recover((e) -> failWith(callback, e));
        }

        public final Object extractAll(ZipCallback callback) throws Throwable {
            open();
            List<File> destFiles = extractEntries(listEntries(), this::openStream);
            callback.onComplete(destFiles, "");
            return null;
        }

        @Override
        public Unzipper setDestDir(File destDir, boolean deleteSource) {
            this.destDir = destDir;
            this.deleteSource = deleteSource;
            return this;
        }

        @Override
        public AbstractUnzipper setFilter(NameFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * ZipEntry.getSize returns -1 when the size is unknown, and such values are summed as they
         * are.
         */
        public final Long totalSize(List<ZipEntry> entryList) {
            long count = 0;
            for (ZipEntry entry : entryList) {
                count += entry.getSize();
            }
            return count;
        }

        /**
         * Example: 4 MB done of 16 MB total reports 0.25; float division means a zero total gives
         * NaN or Infinity rather than an exception.
         */
        public final Object reportProgress(long doneBytes, long totalBytes) throws Throwable {
            callback.onProgress(doneBytes * 1.0f / totalBytes);
            return null;
        }

        /**
         * Takes the total before done, the reverse of reportProgress; the lambda passes them back
         * in reportProgress's order.
         */
        public final void notifyProgress(long totalBytes, long doneBytes) {
            Attempt.run(() -> reportProgress(doneBytes, totalBytes));
        }

        /**
         * Adds dstFile to extractedFiles only after writeEntry has finished and the filter has
         * accepted the file.
         */
        public final Boolean extractEntry(File dstFile, EntryOpener opener, ZipEntry zipEntry) throws Throwable {
            InputStream is = opener.openEntry(zipEntry);
            writeEntry(dstFile, is);
            this.extractedFiles.add(dstFile);
            return true;
        }

        /**
         * srcFile must exist and be non-empty; destDir is created with its parents when absent,
         * and a null destDir throws here.
         */
        public final void checkPaths() throws IOException {
            if (!this.srcFile.exists() || this.srcFile.length() <= 0) {
                throw new FileNotFoundException("$srcFile not exists or length is zero");
            }
            if (!this.destDir.exists()) {
                if (!this.destDir.mkdirs()) {
                    throw new IOException("$destDir create failed");
                }
            }
        }

        /**
         * Returns the shared extractedFiles list, holding both skipped up-to-date files and newly
         * written ones, in entry order.
         */
        public List<File> extractEntries(List<ZipEntry> entryList, EntryOpener opener) throws IOException {
            checkPaths();

            this.totalBytes = totalSize(entryList);
            // The trailing separator stops a sibling such as destDir + "x" from passing the prefix
            // test.
            String destPath = this.destDir.getCanonicalPath() + File.separator;
            for (ZipEntry zipEntry: entryList) {
                if (zipEntry.isDirectory()) {
                    continue;
                }
                File dstFile = new File(this.destDir, zipEntry.getName());
                // Example: an entry named "../a.txt" resolves to destDir's parent, fails the
                // prefix test and aborts the run before anything is written for it.
                if (!dstFile.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("entry outside destDir: " + zipEntry.getName());
                }
                // Up-to-date files are not rewritten, but their on-disk length still counts toward
                // progress and they still appear in the result.
                if (isUpToDate(zipEntry.getName(), dstFile)) {
                    LogUtils.info("ZIPPER CHECKFILE " + dstFile.length());
                    this.doneBytes += dstFile.length();
                    notifyProgress(this.totalBytes, this.doneBytes);

                    this.extractedFiles.add(dstFile);
                    continue;
                }
                // Removes any stale copy so the write starts from an empty file.
                dstFile.delete();

                // Any failure, including a SHA mismatch, becomes false. The partial file is then
                // deleted and an IOException naming the entry ends the run. Files extracted earlier
                // stay on disk.
                final Throwable[] cause = new Throwable[1];
                Object success = Attempt.run(() -> extractEntry(dstFile, opener, zipEntry))
                        .recover((e) -> { cause[0] = e; return ignoreError(e); });
                if (!(Boolean)success) {
                    dstFile.delete();
                    throw new IOException("extract failed: " + zipEntry.getName(), cause[0]);
                }
            }
            // The source archive is removed only after every entry has succeeded.
            if (this.deleteSource) this.srcFile.delete();

            return this.extractedFiles;
        }

        /**
         * Copies in buffer-sized chunks, updating the SHA-1 digest and progress after each chunk;
         * read returns -1 at the end, which ends the loop. The input stream is closed even when
         * writing fails.
         */
        public void writeEntry(File destFile, InputStream inputStream) throws Exception {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            try (FileOutputStream outputStream = new FileOutputStream(destFile)) {
                int readBytes;
                while ((readBytes = inputStream.read(this.buffer)) > 0) {
                    outputStream.write(this.buffer, 0, readBytes);
                    md.update(this.buffer, 0, readBytes);

                    this.doneBytes += readBytes;
                    notifyProgress(this.totalBytes, this.doneBytes);
                }
            } finally {
                if (inputStream != null) inputStream.close();
            }

            // The check runs after the file is fully written, and a rejection throws. Only the
            // base name is passed, so entries with the same name in different folders look alike
            // to the filter.
            if (this.filter != null) {
                String sha = HexUtils.toHex(md.digest());

                if (!this.filter.accept(destFile.getName(), sha)) {
                    throw new IOException("CHECK SHA FAILED");
                }
            }
        }

        /**
         * Turns a failed extraction into false, which extractEntries takes as the signal to delete
         * the file and throw.
         */
        public static Boolean ignoreError(Throwable e) {
            return false;
        }

        /**
         * e.getMessage may be null, in which case onComplete receives null as the message.
         */
        public static Object failWith(ZipCallback callback, Throwable e) {
            callback.onComplete(new ArrayList<>(), e.getMessage());
            return null;
        }

    }
    /**
     * Checks its inputs and hands the work to the top-level app.core2.OodleUnzipper, which
     * receives the callback.
     */
    public static class OodleUnzipper implements Unzipper {

        public final File srcFile;
        public File destDir;
        public NameFilter filter;
        public boolean overwrite;

        public OodleUnzipper(File srcFile) {
            this.srcFile = srcFile;
        }

        @Override
        public Unzipper setFilter(NameFilter filter) {
            this.filter = filter;
            return this;
        }

        @Override
        public void extract(ZipCallback callback) {
            // A null callback, srcFile or destDir only logs and returns, so no onComplete is
            // delivered in those cases.
            if (callback == null) {
                LogUtils.info("ZIPPER OODLE callback is null");
                return;
            }
            if (this.srcFile == null) {
                LogUtils.info("ZIPPER OODLE srcFile is null");
                return;
            }

            if (this.destDir == null) {
                LogUtils.info("ZIPPER OODLE destDir is null");
                return;
            }

            boolean hasFile = this.srcFile.exists() && this.srcFile.length() > 0;
            if (!hasFile) {
                LogUtils.info("ZIPPER OODLE srcFile not exists or length <= 0", this.srcFile);
                callback.onComplete(new ArrayList<>(), "srcFile not exists or length <= 0");
            } else {

                // Creates destDir with its parents when it is not an existing directory.
                if (!this.destDir.isDirectory() || !this.destDir.exists()) {
                    LogUtils.info("ZIPPER OODLE mkdirs destDir", this.destDir);
                    this.destDir.mkdirs();
                }
                app.core2.OodleUnzipper worker = new app.core2.OodleUnzipper(this.srcFile, this.destDir, this.overwrite, this.filter, callback);
                worker.unzip();
            }
        }

        @Override
        public Unzipper setDestDir(File destDir, boolean overwrite) {
            // For this format the flag is stored as overwrite and passed to the worker; it is not
            // used to delete the source.
            this.overwrite = overwrite;
            this.destDir = destDir;
            return this;
        }
    }

    /**
     * Zip implementation over java.util.zip.ZipFile; the ZipFile is opened during extract and
     * closed when extract returns.
     */
    public static class ZipFileUnzipper extends AbstractUnzipper {

        /**
         * Holds the same file as the inherited srcFile.
         */
        public final File srcFile;

        public ZipFile zipFile;

        public ZipFileUnzipper(File srcFile) {
            super(srcFile);
            this.srcFile = srcFile;
        }

        @Override
        public void open() throws IOException {
            this.zipFile = new ZipFile(this.srcFile);
        }

        @Override
        public void extract(ZipCallback callback) {
            // Closes the ZipFile opened during super.extract once that call returns, on success or
            // failure.
            try {
                super.extract(callback);
            } finally {
                if (this.zipFile != null) {
                    try {
                        this.zipFile.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public List<ZipEntry> listEntries() {
            List<ZipEntry> entryList = new ArrayList<>();
            Enumeration<? extends ZipEntry> entries = this.zipFile.entries();
            while (entries.hasMoreElements()) {
                entryList.add(entries.nextElement());
            }
            return entryList;
        }

        @Override
        public InputStream openStream(ZipEntry entry) throws IOException {
            return this.zipFile.getInputStream(entry);
        }

        @Override
        public boolean isUpToDate(String name, File dstFile) {
            // name comes from the listed entries, so getEntry finds it.
            ZipEntry zipEntry = this.zipFile.getEntry(name);
            long entrySize = zipEntry.getSize();
            long fileSize = dstFile.exists()? dstFile.length() : 0;
            // Compares sizes only: a file whose length equals the entry's uncompressed size is
            // kept even if its content differs. An entry of unknown size (-1) never matches.
            return dstFile.exists() && entrySize == fileSize;
        }
    }

    /**
     * "zip" and "oodle_chunk" select their unzippers; any other format, including null, falls back
     * to ZipFileUnzipper.
     */
    public static Unzipper createUnzipper(File srcFile, String format) {
        if (TextUtils.equals(format, "zip")) {
            return new ZipFileUnzipper(srcFile);
        } else if (TextUtils.equals(format, "oodle_chunk")) {
            return new OodleUnzipper(srcFile);
        }
        return new ZipFileUnzipper(srcFile);
    }
}
