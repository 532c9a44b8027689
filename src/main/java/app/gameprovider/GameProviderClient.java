package app.gameprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.core2.LogUtils;

import provider.GameProviderHelper;
import provider.ProviderResult;

public class GameProviderClient {

    public static ProviderResult startGameProcess(Context context) {
        return callGameProvider(context, "game.provider.start.process", "", new Bundle());
    }

    public static ProviderResult callGameProvider(Context context, String method, String arg, Bundle extras) {
        try {
            String authority = GameProviderHelper.getAuthority(context);
            Uri uri = Uri.parse("content://" + authority);
            // extras must not be null; extras.size() runs inside the try, so a null ends as an
            // error result, like any other throwable here.
            LogUtils.info("GameProviderClient", "callGameProvider", authority, method, arg, extras.size());
            ContentResolver resolver = getResolver(context);
            Bundle bundle = resolver.call(uri, method, arg, extras);
            return ProviderResult.fromBundle(bundle);
        } catch (Throwable e) {
            LogUtils.info("GameProviderClient", "callGameProvider", e);
            return ProviderResult.error(null, e);
        }
    }

    public static ContentResolver getResolver(Context context) {
        return context.getContentResolver();
    }
}
