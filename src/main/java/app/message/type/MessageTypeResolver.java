/*
 * Origin 80 maps to enabledFlag or disabledFlag by enabledMsg; any other origin gives -1.
 */
package app.message.type;

import app.resources.MessageChannelFlags;

public class MessageTypeResolver {
    public static int getMessageType(int origin, boolean enabledMsg) {
        if (origin == 80) {
            return enabledMsg ? MessageChannelFlags.enabledFlag : MessageChannelFlags.disabledFlag;
        }
        return -1;
    }
}
