/*
 * Holds the outcome of one engine load: a success flag with either the loaded engine info or a
 * download error, built through ofSuccess or ofFailure. getMap turns it into a flat report.
 */
package app.download2;

import errors.DownloadError;

import engine.EngineInfo;

public class LoadResult {
    public final boolean success;
    public DownloadError error;
    public EngineInfo payload;

    public LoadResult(boolean success, EngineInfo payload) {
        this.success = success;
        this.payload = payload;

    }

    public static LoadResult ofFailure(DownloadError error) {
        return new LoadResult(false, error);
    }

    public static LoadResult ofSuccess(EngineInfo engineInfo) {
        return new LoadResult(true, engineInfo);
    }

    public Throwable getError() {
        return error;
    }

    public EngineInfo getEngineInfo() {
        return payload;
    }

    /** The outcome as reported at the end of a load started at startMillis. */
    public java.util.Map<String, Object> getMap(long startMillis) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("result", success ? "success" : "failed");
        map.put("cost", System.currentTimeMillis() - startMillis);
        if (payload != null && payload.getVersionInfo() != null) {
            map.put("version", payload.getVersionInfo().getVersion());
        }
        if (!success && error != null) {
            map.put("reason", String.valueOf(error.getMessage()));
        }
        return map;
    }

    public boolean isSuccess() {
        return success;
    }

    public LoadResult(boolean b, DownloadError error) {
        this.success = b;
        this.error = error;
    }
}
