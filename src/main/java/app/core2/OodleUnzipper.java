/*
 * Unpacks source into dest through OodleUnzip, while a ProgressHandler sends steady progress to
 * resultCallback. unzip creates the progress ticker, starts it, and gives OodleUnzip a callback.
 * On success the ticker is told to finish, and its listener reports onComplete with each name in
 * files resolved against dest. On failure or an exception the ticker is released, and onComplete
 * receives an empty list and an error message.
 */
package app.core2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import engine.EngineConfig;
import app.oodle.OodleUnzip;
import util.ThreadUtils;
import app.bridge.OodleCallback;

public class OodleUnzipper {

	public final File source;

	public final File dest;

	public final boolean deleteSource;

	public final ZipUtils.NameFilter callback;

	public final ZipUtils.ZipCallback resultCallback;

	/**
	 * Names, relative to dest, that the success result reports.
	 */
	public final HashSet<String> files = new HashSet<>();

	public OodleUnzipper(File source, File dest, boolean deleteSource, ZipUtils.NameFilter callback, ZipUtils.ZipCallback resultCallback) {
		this.source = source;
		this.dest = dest;
		this.deleteSource = deleteSource;
		this.callback = callback;
		this.resultCallback = resultCallback;
	}

	public ProgressHandler progress;

	public final void createProgress() {
		this.progress = new ProgressHandler();
		this.progress.setListener(new ProgressHandler.ProgressListener() {

			@Override
			public void onProgress(float progress) {
				resultCallback.onProgress(progress);
			}

			@Override
			public void onFinish() {
				// Here progress is the outer field, not the float parameter of onProgress.
				// Releasing quits the ticker thread this callback runs on, but onComplete still
				// runs on that thread after the release.
				progress.release();
				progress = null;
				LogUtils.info("ZIPPER OODLE Progress Finish");
				List<File> result = new ArrayList<>();
				for (String name : files) {
					result.add(new File(dest, name));
				}
				resultCallback.onComplete(result, "");
			}
		});

	}

	public void unzip() {
		createProgress();
		try {
			if (EngineConfig.isEnabled()) {
				OodleUnzip.setLogSink(new NoOpLogger());
			} else {
				OodleUnzip.setLogSink(new NoOpLogger());
			}
			progress.start2();
			OodleUnzip.unzip(source.getAbsolutePath(), dest.getAbsolutePath(), new OodleCallback() {
				@Override
				public void onFinish(boolean result) {
					LogUtils.info("ZIPPER OODLE onFinish", result);
					if (result) {
						if (deleteSource) {
							// this is the OodleCallback instance, and the deletion is handed to
							// ThreadUtils.runAsync.
							ThreadUtils.runAsync(this::deleteSourceFile);
						}
						// cancel does not abort: it switches the ticker to fast ticks, and the
						// listener's onFinish delivers the result once step reaches 100.
						progress.cancel();
					} else {
						progress.release();
						progress = null;
						resultCallback.onComplete(new ArrayList<>(), "OODLE UNZIP ERROR");
					}

				}

				public final void deleteSourceFile() {
					source.delete();
				}

			});
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtils.error("Oodle Throwable:", e);
			if (progress != null) {
				progress.release();
				progress = null;
			}
			resultCallback.onComplete(new ArrayList<>(), e.getMessage());
		}
	}
}
