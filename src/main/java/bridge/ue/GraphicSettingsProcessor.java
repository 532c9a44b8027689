/*
 * Tracks the game's graphics settings in one shared map and reports changes to MetaVerse
 * callbacks. A support-panel query resets the map to automatic with empty quality and fps. A
 * mw_graphics_level_change event instead fills the map from the event params and dispatches it as
 * BRIDGE_MW_GRAPHIC_EVENT.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.core2.Failures;
import meta.bridge.MetaVerseCallbacks;
import util.MapUtils;

/*
 * 游戏画质设置处理者
 */
public class GraphicSettingsProcessor implements UEMessageProcessor {
    public static final GraphicSettingsProcessor instance = new GraphicSettingsProcessor();

    public static GraphicSettingsProcessor getInstance() {
        return instance;
    }

    /**
     * After either update the map holds exactly three keys; quality and fps are empty strings
     * after a reset but Double values after a level change.
     */
    public Map<String, Object> graphicSettings = new HashMap<>();

    @Override
    public boolean accepts(String action) {
        return Failures.equals(action, "InvokeFeature")
                || Failures.equals(action, "ue.action.event.pandora.event");
    }

    @Override
    public String process(ReceiveUEMessage receiveUEMessage, String jsonMessage) {
        String requestId = "";
        switch (receiveUEMessage.getAction()) {
            case "InvokeFeature":
                //游戏画质设置
                String apitype = MapUtils.get(receiveUEMessage.getData(), "apitype", "");
                if (Failures.equals(apitype, "isSupportSettingPanel")) {
                    resetSettings();
                }
                break;
            case "ue.action.event.pandora.event":
                Map<String, Object> data = receiveUEMessage.getData();
                String eventName = MapUtils.get(data, "event_name", "");
                if (!Failures.equals(eventName, "mw_graphics_level_change")) {
                    break;
                }

                // A params value that is not a map throws on the cast, and that or any failure in
                // onLevelChanged is swallowed, so the event is dropped silently.
                try {
                    Map<String, Object> params = (Map<String, Object>) data.get("params");
                    onLevelChanged(params);
                } catch (Throwable ignore) {
                }
                break;
        }

        return requestId;
    }


    public final void resetSettings(){
        graphicSettings.clear();
        graphicSettings.put("mw_graphic_settings", "automatic");
        graphicSettings.put("graphic_quality", "");
        graphicSettings.put("fps", "");
    }
    public final void onLevelChanged(Map<String, Object> params) {
        String graphics_type = MapUtils.get(params, "graphics_type", "");
        Double after_level = MapUtils.get(params, "after_level", 0.0d);
        Double after_frame = MapUtils.get(params, "after_frame", 0.0d);
        // Only graphics_type manual means customize; anything else, including a missing type,
        // means automatic. For example, manual with level 3.0 and frame 60.0 yields customize, 3.0
        // and 60.0; a missing level or frame becomes 0.0.
        if (Failures.equals(graphics_type, "manual")) {
            graphicSettings.put("mw_graphic_settings", "customize");
        } else {
            graphicSettings.put("mw_graphic_settings", "automatic");
        }
        graphicSettings.put("graphic_quality", after_level);
        graphicSettings.put("fps", after_frame);

        // The live map itself is passed, not a copy, so receivers see later resets and changes.
        MetaVerseCallbacks.dispatch("BRIDGE_MW_GRAPHIC_EVENT", Arrays.asList(new Object[]{graphicSettings}));
    }
}
