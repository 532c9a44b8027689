/*
 * Static helpers for copying, deleting, reading and writing files. copy chooses copyDirectory or
 * copyFile; copyDirectory walks the tree recursively and stops at the first failure. copyFile and
 * writeStream call ensureParentDir before they open their output. Text is read through readText or
 * readLines, then readAll, then copyChars, always as UTF-8, and writeText encodes UTF-8 the same
 * way. The copy and ensureParentDir methods turn a missing source or an I/O error into false;
 * copyChars and the text methods throw IOException.
 */
package app.core2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.transfer.CopyProgressListener;

public class FileUtils {

	public static boolean copy(File source, File target) {
		try {
			// A null source fails here with NullPointerException, and the catch below turns that,
			// like any error from either branch, into false.
			if (source.isDirectory()) {
				return copyDirectory(source, target);
			} else {
				return copyFile(source, target);
			}
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean copyDirectory(File source, File target) {
		try {
			if (!source.exists()) {
				return false;
			}
			if (!target.exists()) {
				if (!target.mkdirs()) {
					return false;
				}
			}
			// list() returns null when the directory cannot be read; that case, like an empty
			// directory, counts as success once target exists.
			String[] names = source.list();
			if (names == null || names.length <= 0) {
				return true;
			}
			// The first failing entry aborts the loop, and entries copied before it stay in
			// target.
			for (String fileName : names) {
				File s = new File(source, fileName);
				File d = new File(target, fileName);
				if (s.isDirectory()) {
					if (!copyDirectory(s, d)) {
						return false;
					}
				} else {
					if (!copyFile(s, d)) {
						return false;
					}
				}
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean copyFile(File s, File d) {
		if (s != null && s.exists()) {
			// If the parent still cannot be created, opening the output stream throws
			// FileNotFoundException, which the catch below turns into false.
			ensureParentDir(d);
			// Opening the output stream truncates any existing target file.
			try (final FileInputStream fis = new FileInputStream(s);
				 final FileOutputStream fos = new FileOutputStream(d)) {
				FileChannel channel = fis.getChannel();
				long size = channel.size();
				long pos = 0L;
				// transferTo may move fewer bytes than requested, so the loop resumes from pos
				// until size is reached. A call that moves nothing returns false instead of
				// looping forever.
				while (pos < size) {
					long n = channel.transferTo(pos, size - pos, fos.getChannel());
					if (n <= 0) {
						return false;
					}
					pos += n;
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Reads until the reader returns -1 and returns the number of chars copied; neither stream is
	 * closed here.
	 */
	public static long copyChars(Reader in, Writer out) throws IOException {
		char[] buffer = new char[8192];
		long count = 0L;
		for(int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	public static boolean writeStream(InputStream instream, File dest, CopyProgressListener listener) {
		ensureParentDir(dest);
		byte[] buffer = new byte[16384];
		try (FileOutputStream out = new FileOutputStream(dest)) {
			// available() is only an estimate of the bytes readable without blocking, so the
			// progress value passed to the listener may exceed this size.
			long size = instream.available();
			int read = instream.read(buffer) ;
			long progress = 0L;
			while(read >= 0) {
				out.write(buffer, 0, read);
				progress += read;
				if (listener != null) {
					listener.onProgress(size, progress);
				}
				read = instream.read(buffer);
			}
			// instream is not closed here, so the caller keeps ownership of it.
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean deleteRecursive(File fileOrDirectory) {
		// Children are deleted best-effort and their results are ignored. The returned value comes
		// only from deleting fileOrDirectory itself, which fails while any child remains.
		if (fileOrDirectory.isDirectory()) {
			File[] children = fileOrDirectory.listFiles();
			if (children != null && children.length > 0) {
				for (File child : children) {
					if (child.exists()) {
						if (child.isDirectory()) {
							deleteRecursive(child);
						} else {
							child.delete();
						}
					}
				}
			}
		}
		return fileOrDirectory.delete();
	}

	public static boolean ensureParentDir(File file) {
		try {
			// Canonicalising gives a bare relative name such as "out.txt" a real parent; without
			// it, getParentFile would return null.
			final File f = new File(file.getCanonicalPath());
			final File parent = f.getParentFile();
			if (parent == null) {
				return false;
			}
			// Returns true without creating anything when the file or its parent already exists;
			// otherwise it returns whether mkdirs succeeded.
			if (!f.exists() && !parent.exists()) {
				return parent.mkdirs();
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static List<String> readLines(File file) throws IOException {
		List<String> list = new ArrayList<>();
		try (InputStreamReader rd = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			String content = FileUtils.readAll(rd);
			// String.split drops trailing empty strings and keeps \r, so "a\r\nb\n" gives ["a\r",
			// "b"], and an empty file gives one empty string.
			String[] lines = content.split("\n");
			list.addAll(Arrays.asList(lines));
		}
		return list;
	}

	public static String readText(File file) throws IOException {
		try (InputStreamReader rd = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return FileUtils.readAll(rd);
		}
	}

	public static String readAll(Reader reader) throws IOException {
		StringWriter sw = new StringWriter();
		FileUtils.copyChars(reader, sw);
		return sw.toString();
	}

	public static void writeText(File file, String content) throws IOException {
		FileUtils.writeText(file, false, content);
	}

	/**
	 * When append is false the file is truncated; the parent directory is not created here.
	 */
	public static void writeText(File file, boolean append, String content) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file, append)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
	}
}
