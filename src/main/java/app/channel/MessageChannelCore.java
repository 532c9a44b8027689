/*
 * Holds channel-register messages in a queue until the channel goes online, then sends them
 * through MessageSender. registerMessage always enqueues first and flushes at once if already
 * online; goOnline sets the flag once and drains whatever queued up before. All three methods
 * synchronize on the shared lock, so a flush and an enqueue never interleave, and nested calls
 * re-enter the lock without blocking.
 */
package app.channel;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.LogUtils;

import messaging.MessageSender;

public class MessageChannelCore {
    public static final Object lock = new Object();
    public static final AtomicBoolean online = new AtomicBoolean(false);
    public static final ConcurrentLinkedQueue<RegisterMessage> pendingMessages = new ConcurrentLinkedQueue<>();

    public static void goOnline() {
        synchronized (lock) {
            // compareAndSet lets only the first call flush; repeated calls while online do
            // nothing.
            if (online.compareAndSet(false, true)) {
                LogUtils.info("MessageChannelCore", "onMWMsgChannelOnline", online.get());
                flushPending();
            }
        }
    }

    public static void flushPending() {
        synchronized (lock) {
            while(!pendingMessages.isEmpty()) {
                // poll returns null if the queue emptied after the isEmpty check, because the
                // queue is public and can be changed outside the lock.
                RegisterMessage message = pendingMessages.poll();
                if (message != null) {
                    LogUtils.info("MessageChannelCore", "realRegisterMessageToMW", message.getRegisterAction(), message.getChannel());
                    MessageSender.send(message);
                }
            }
        }
    }

    public static void registerMessage(RegisterMessage message) {
        synchronized (lock) {
            LogUtils.info("MessageChannelCore", "registerMessage", online.get(), message.getRegisterAction());
            // Enqueuing even when online keeps FIFO order: this message is sent after any that
            // queued earlier.
            pendingMessages.offer(message);
            if (online.get()) {
                flushPending();
            }
        }
    }
}
