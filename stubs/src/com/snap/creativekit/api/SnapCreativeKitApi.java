// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.snap.creativekit.media.SnapMediaFile;
import com.snap.creativekit.models.SnapContent;

import java.io.File;

public class SnapCreativeKitApi {
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
    public static final String EXTRA_STICKER = "com.snap.creativekit.STICKER";
    public static final String EXTRA_CAPTION = "com.snap.creativekit.CAPTION";
    public static final String EXTRA_ATTACHMENT_URL = "com.snap.creativekit.ATTACHMENT_URL";

    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    /** Sends content to Snapchat's preview; callback hears whether it went out. */
    public void send(SnapContent content, SnapCreativeKitCompletionCallback callback) {
        try {
            context.getPackageManager().getPackageInfo(SNAPCHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (callback != null) callback.onSendFailed(SnapCreativeKitSendError.SNAPCHAT_NOT_INSTALLED);
            return;
        }
        if (content == null || content.getMedia() == null) {
            if (callback != null) callback.onSendFailed(SnapCreativeKitSendError.NO_MEDIA_FOUND);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(SNAPCHAT_PACKAGE)
                .setType(content.getMedia().getMimeType())
                .putExtra(Intent.EXTRA_STREAM, uriOf(content.getMedia().getFile()))
                .putExtra(EXTRA_CAPTION, content.getCaptionText())
                .putExtra(EXTRA_ATTACHMENT_URL, content.getAttachmentUrl())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (content.getSnapSticker() != null) {
            intent.putExtra(EXTRA_STICKER, uriOf(content.getSnapSticker().getFile()));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onSendFailed(SnapCreativeKitSendError.SNAPCHAT_NOT_INSTALLED);
            return;
        }
        if (callback != null) callback.onSendSuccess();
    }

    private Uri uriOf(File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
