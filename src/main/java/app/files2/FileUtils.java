package app.files2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.logging.Logger2;

public class FileUtils {
    public static String TAG = "FileUtils";

    public static boolean isFileExists(Context context, Uri uri) {
        if (uri == null) return false;
        if (isFileUri(uri)) {
            String path = Uri.decode(uri.toString().substring(7));
            return new File(path).exists();
        } else if (isContentUri(uri)) {
            InputStream inputStream = null;
            boolean isExists = false;
            try {
                // Any exception while opening, such as a missing or unreadable target, returns
                // false; the finally block still runs.
                inputStream = context.getContentResolver().openInputStream(uri);
                isExists = inputStream != null;
            } catch (Exception e) {
                return false;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ioException) {
                    Logger2.warn(TAG, "isFileExistsWithUri IOException");
                }
            }
            return isExists;
        } else if (uri.toString().startsWith("/")) {
            return new File(uri.toString()).exists();
        } else return false;
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.toString().length() > 7;
    }
}
