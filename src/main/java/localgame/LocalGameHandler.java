package localgame;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.context.ContextHolder;
import game.bridge.FeatureHandler;
import game.bridge.FeatureMessage;
import messaging.MessageSender;

/** Answers a game asking whether it runs as a local game: its path and platform id. */
public class LocalGameHandler extends FeatureHandler {
    public static final String FEATURE = "localGameInfo";

    private final Map<String, Object> params = new HashMap<>();

    @Override
    public boolean accepts(String feature) {
        return FEATURE.equals(feature);
    }

    @Override
    public void handle(FeatureMessage msg) {
        MessageSender.send(msg.createResultMessage(new JSONObject(params).toString()));
    }

    @Override
    public void updateParams(Map<String, Object> params) {
        this.params.clear();
        this.params.putAll(params);
    }

    @Override
    public void init(ContextHolder contextHolder) {
    }
}
