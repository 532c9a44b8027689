/*
 * EventStorage for story snap views. Entries are saved as one serialized string in
 * SharedPreferences and read back with the SnapKitStorySnapView adapter. They are uploaded through
 * MetricsApi together with a description of the device. UploadCallbackAdapter turns the Retrofit
 * result into the batcher's success, failure or network-error callback.
 */
package app.events;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;

import com.belrorix.cyvonia.models.DeviceEnvironmentInfo;
import com.belrorix.cyvonia.models.OsType;
import com.belrorix.cyvonia.models.SnapKitStorySnapView;
import com.belrorix.cyvonia.models.SnapKitStorySnapViews;
import com.belrorix.cyvonia.models.Types;

import java.util.List;
import java.util.Locale;

import app.kit.ChoiceCardClickListener;

public final class SnapViewEventStorage implements EventStorage<SnapKitStorySnapView> {
    public final SharedPreferences preferences;

    public final MetricsApi api;

    public final ChoiceCardClickListener serializer;

    public final String clientId;

    public SnapViewEventStorage(
            SharedPreferences preferences, MetricsApi api, ChoiceCardClickListener serializer, String clientId) {
        this.preferences = preferences;
        this.api = api;
        this.serializer = serializer;
        this.clientId = clientId;
    }

    @Override
    public final void save(List<EventEntry> events) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Each save overwrites the whole list under a single key, and apply writes it to disk
        // asynchronously.
        edit.putString("unsent_snap_view_events", this.serializer.serialize(events));
        edit.apply();
    }

    @Override
    public final List<EventEntry> load() {
        // This is null when nothing has been saved yet, and that null is passed on to deserialize.
        String string = this.preferences.getString("unsent_snap_view_events", null);
        return this.serializer.deserialize(SnapKitStorySnapView.ADAPTER, string);
    }

    @Override
    public final void upload(List<SnapKitStorySnapView> events, UploadCallback callback) {
        // The request bundles the events with this device's OS version, model, CPU architecture
        // and locale, whether a debugger is attached, and the client id. The test, simulator and
        // prerelease flags are left as NONE. A null OS version or locale is sent as an empty
        // string.
        api
                .postStorySnapViews(new SnapKitStorySnapViews.Builder()
                        .views(events)
                        .device_environment_info(new DeviceEnvironmentInfo.Builder()
                                .os_type(OsType.Enum.ANDROID)
                                .os_version(Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "")
                                .model(Build.MODEL)
                                .target_architecture(System.getProperty("os.arch"))
                                .locale(Locale.getDefault() != null ? Locale.getDefault().toString() : "")
                                .running_with_debugger_attached(
                                        Debug.isDebuggerConnected() ? Types.Trilean.TRUE : Types.Trilean.FALSE)
                                .running_in_tests(Types.Trilean.NONE)
                                .running_in_simulator(Types.Trilean.NONE)
                                .is_app_prerelease(Types.Trilean.NONE)
                                .build())
                        .client_id(this.clientId)
                        .build())
                .enqueue(new UploadCallbackAdapter(callback));
    }
}
