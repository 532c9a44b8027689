package app.engine;

import java.util.Map;

/** Attributes of a loaded engine module. */
public class ViewBinding {
    private final ApiResult2 type;
    private final Map<String, String> attributes;

    public ViewBinding(ApiResult2 type, Map<String, String> attributes) {
        this.type = type;
        this.attributes = attributes;
    }

    public ApiResult2 getType() {
        return type;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
