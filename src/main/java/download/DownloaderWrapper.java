/*
 * Exposes a DownloadTask2 through the DownloadHandle interface.
 */
package download;

public final class DownloaderWrapper implements callback.DownloadHandle {
    public final DownloadTask2 downloader;

    public DownloaderWrapper(DownloadTask2 downloader) {
        this.downloader = downloader;
    }
}
