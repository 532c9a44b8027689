// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.media;

import com.snap.creativekit.exceptions.SnapMediaSizeException;

import java.io.File;

/** Makes the kit's media from files; a missing or empty file is refused. */
public class SnapMediaFactory {
    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        return new SnapPhotoFile(check(file));
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException {
        return new SnapVideoFile(check(file));
    }

    public SnapSticker getSnapStickerFromFile(File file) throws SnapMediaSizeException {
        return new SnapSticker(check(file));
    }

    private static File check(File file) throws SnapMediaSizeException {
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new SnapMediaSizeException("No media at " + file);
        }
        return file;
    }
}
