/*
 * Ties a task id, a priority and a total size to the DownloadTask2 and DownloadBuilder it came
 * from. The constructor casts both from their interface types, so any other implementation fails
 * with ClassCastException.
 */
package download;

public class DownloadTask {
    public volatile boolean active = true;
    public final int priority;
    public final long totalSize;
    public final DownloadBuilder builder;
    public final String taskId;
    public final DownloadTask2 downloader;

    public DownloadTask(String taskId, int priority, long totalSize, api.MetaApi downloader, api.AnalyticsTracker dlBuilder) {
        this.taskId = taskId;
        this.priority = priority;
        this.totalSize = totalSize;
        this.downloader = (DownloadTask2) downloader;
        this.builder = (DownloadBuilder) dlBuilder;
    }

    public void transferTo(DownloadTask task) {
        // A transfer to itself is skipped. Otherwise the target's downloader is given this task's
        // downloader through replaceCallbacks.
        if (task == this) {
            return;
        }
        task.downloader.replaceCallbacks(downloader);
    }

}
