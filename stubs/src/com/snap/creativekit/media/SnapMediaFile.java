// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.media;

import java.io.File;

/** A media file to send, with its mime type. */
public abstract class SnapMediaFile {
    private final File file;

    SnapMediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public abstract String getMimeType();
}
