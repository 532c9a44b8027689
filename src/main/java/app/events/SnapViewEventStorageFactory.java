/*
 * Injection factory that builds a SnapViewEventStorage from its preferences, API, serializer and
 * client id, with no other setup. The serializer converts the list that is written to and read
 * from preferences.
 */
package app.events;

import android.content.SharedPreferences;

import app.inject.InjectFactory;
import app.kit.ChoiceCardClickListener;

public abstract class SnapViewEventStorageFactory implements InjectFactory {
    public static SnapViewEventStorage createSnapViewStorage(
                                                             SharedPreferences preferences,
                                                             MetricsApi api,
                                                             ChoiceCardClickListener serializer,
                                                             String clientId) {
        return new SnapViewEventStorage(preferences, api, serializer, clientId);
    }
}
