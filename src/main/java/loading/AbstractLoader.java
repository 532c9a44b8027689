package loading;

import app.download2.DownloadManager;
import engine.SourceType;

/** One way of loading the engine: given its task, it is queued and run on the download thread. */
public abstract class AbstractLoader<T> {
    /** Logs which loader took which kind of task. */
    public static class LoadReporter {
        public void report(String loadType, SourceType sourceType) {
            DownloadManager.getLogger().info("load", loadType, sourceType);
        }
    }

    protected final LoadReporter loadReporter = new LoadReporter();
    private T task;

    public AbstractLoader<T> setTask(T task) {
        this.task = task;
        return this;
    }

    public void start() {
        DownloadManager.addTask(this);
    }

    public void execute() {
        load(task);
    }

    public abstract void load(T task);
}
