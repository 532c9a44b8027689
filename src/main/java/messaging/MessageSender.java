package messaging;

import com.meta.verse.bridge.data.SendUEMessage;

import callback.NativeCallbacks;

/** Sends the MW core's messages to the engine, and formats what the engine reports. */
public class MessageSender {
    private final SendUEMessage message;

    private MessageSender(SendUEMessage message) {
        this.message = message;
    }

    public static MessageSender wrap(SendUEMessage message) {
        return new MessageSender(message);
    }

    /** The failure carried by the message, if its data holds one under "throwable". */
    public Throwable getThrowable() {
        Object value = message == null || message.getData() == null ? null : message.getData().get("throwable");
        return value instanceof Throwable ? (Throwable) value : null;
    }

    public static void send(SendUEMessage message) {
        NativeCallbacks.callUE(message.toJson());
    }

    /** An engine version as shown to people: without the leading "v" and the build stamp. */
    public static String formatVersion(String version) {
        if (version == null) return "";
        String v = version.startsWith("v") ? version.substring(1) : version;
        String[] parts = v.split("\\.");
        if (parts.length <= 4) return v;
        return parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3];
    }
}
