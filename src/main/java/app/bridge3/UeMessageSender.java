/*
 * Delivers raw JSON strings from Unreal to a listener on the Android main thread. send stores the
 * string in a pooled Message aimed at MainHandler. The handler is bound to the main looper, so it
 * parses the string there and passes only "Call" messages to the listener. It logs "Callback" and
 * "RemoveCallback" and drops every other type.
 */
package app.bridge3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import app.core2.LogUtils;

/**
 * 在主线程上分发来自Unreal的消息。
 */
public class UeMessageSender {

    public final MainHandler handler;

    public UeMessageSender(UeMessageListener listener) {
        this.handler = new MainHandler(listener);
    }

    public void send(String msgRaw) {
        // The string travels in the message's data bundle under a private key, and dispatch reads
        // it back with the same key.
        Message message = Message.obtain(handler, MainHandler.MESSAGE_WHAT_CALL);
        Bundle bundle = message.getData();
        bundle.clear();
        bundle.putString(MainHandler.BUNDLE_KEY_UE_MESSAGE, msgRaw);
        message.sendToTarget();
    }

    public static class MainHandler extends Handler {
        private static final int MESSAGE_WHAT_CALL = 0;
        private static final String BUNDLE_KEY_UE_MESSAGE = "bundle_key_ue_msg";

        public final UeMessageListener listener;

        public MainHandler(UeMessageListener listener) {
            // Binding to the main looper makes handleMessage, and so the listener, run on the main
            // thread whichever thread calls send.
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_CALL) {
                dispatch(msg);
            }
        }

        // 根据消息类型，执行相应的处理代码。
        public final void dispatch(Message msg) {
            // A missing string is read as empty before parsing.
            String msgRaw = msg.getData().getString(BUNDLE_KEY_UE_MESSAGE, "");
            ReceiveUEMessage message = ReceiveUEMessage.fromJson(msgRaw);
            switch (message.getCallbackType()) {
                case "Call":
                    listener.onMessage(msgRaw, message);
                    break;
                case "Callback":
                case "RemoveCallback":
                    LogUtils.debug("No implementation", message.getCallbackType());
                    break;
                default:
                    break;
            }
        }
    }
}
