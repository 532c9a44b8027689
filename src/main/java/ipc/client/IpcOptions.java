/*
 * Holds the client settings that IPCClient.initialize reads once. Builder sets the log,
 * post-to-main and thread-conformance flags, and build rejects thread conformance combined with a
 * dispatcher.
 */
package ipc.client;

import com.meta.ipc.dispatcher.Dispatcher;

public class IpcOptions {


    public Dispatcher dispatcher;
    public boolean passDispatcherContext;
    public boolean postToMain;
    public boolean threadConformance;
    public boolean logEnabled;

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isPostToMain() {
        return postToMain;
    }

    public boolean isPassDispatcherContext() {
        return passDispatcherContext;
    }

    public boolean isThreadConformance() {
        return threadConformance;
    }

    public IpcOptions() {

    }


    public static class Builder {
        /**
         * build returns this same instance, so setter calls after build change options already
         * handed out.
         */
        public final IpcOptions options = new IpcOptions();

        public Builder setLogEnabled(boolean logEnabled) {
            options.logEnabled = logEnabled;
            return this;
        }


        public Builder setPostToMain(boolean postToMain) {
            options.postToMain = postToMain;
            return this;
        }


        public Builder setThreadConformance(boolean threadConformance) {
            options.threadConformance = threadConformance;
            return this;
        }

        public IpcOptions build() {
            // dispatcher is a public field that can be set directly; a non-null dispatcher
            // together with thread conformance makes build throw.
            if (options.dispatcher != null && options.threadConformance) {
                throw new IllegalArgumentException("Thread conformance is not supported with custom dispatchers");
            }
            return options;
        }
    }
}
