/*
 * Sends each load result as a success or failure analytics event, tagged with the load type and
 * current version, and then passes the same result to the wrapped callback.
 */
package app.download2;

import analytics2.MwCoreEvents;

import app.core2.ThrowableUtils;

import callback.Callback;

public class LoadResultLogger implements ResultCallback {

    public String loadType;
    public String currentVersion;
    public Callback<LoadResult> callback;

    public LoadResultLogger(String loadType, String currentVersion, Callback<LoadResult> callback) {
        this.loadType = loadType;
        this.currentVersion = currentVersion;
        this.callback = callback;
    }

    @Override
    public void onResult(LoadResult result) {
        if (result.isSuccess()) {
            MwCoreEvents.mwCoreLoaderEngineDownloadSuccess.put("load_type", loadType).put("current_version", currentVersion).send();
        } else {
            MwCoreEvents.mwCoreLoaderEngineDownloadFailed.put("load_type", loadType).put("current_version", currentVersion).put("reason", ThrowableUtils.getMessage(result.getError())).send();
        }
        // Reached on both paths, after the event has been sent.
        callback.onCall(result);

    }
}
