package app.api;

import android.app.Activity;

import com.meta.verse.lib.Callbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's listeners to the lifecycle of the game's activities. */
public class ActivityLifeRegistry {
    private static final List<Callbacks.OnActivityLifeCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void register(Callbacks.OnActivityLifeCallback callback) {
        CALLBACKS.add(callback);
    }

    public static void dispatch(Activity activity, String category, String key) {
        for (Callbacks.OnActivityLifeCallback callback : CALLBACKS) {
            callback.on(activity, category, key);
        }
    }
}
