// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
