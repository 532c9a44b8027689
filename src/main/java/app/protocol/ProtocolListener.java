package app.protocol;

import com.meta.biz.ugc.model.MWProtocol;

/**
 * Listens for one game protocol (by its action); ProtocolRegistry hands it each message of that
 * action parsed into T, or null where the message could not be parsed.
 */
public abstract class ProtocolListener<T> {
    private final MWProtocol protocol;

    public ProtocolListener(MWProtocol protocol) {
        this.protocol = protocol;
    }

    public MWProtocol getProtocol() {
        return protocol;
    }

    public abstract void onMessage(T message, int messageId);
}
