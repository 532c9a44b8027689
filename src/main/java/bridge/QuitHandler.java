/*
 * Handles the quit action by reading an optional delay from the request parameters, then closing
 * the game activity and killing the current process. Every path that returns gives an empty
 * string, and the process is killed only when it runs in the GAME launch mode.
 */
package bridge;

import android.text.TextUtils;

import com.evrivel.ue4.GameActivity;

import java.util.Map;

import app.core2.LaunchMode;
import app.core2.LogUtils;
import app.core2.ProcessUtils;

import engine.EngineConfig;

public class QuitHandler implements BridgeHandler {

    public final String quitAction = "HOST_BRIDGE_QUIT_ACTION";

    @Override
    public boolean canHandle(String action) {
        return TextUtils.equals(action, quitAction);
    }

    @Override
    public String handle(BridgeInvoke invoke) {
        if (quitAction.equals(invoke.getAction())) {
            long delay = getDelay(invoke);
            quitProcess(delay);
        }
        return "";
    }

    /**
     * Accepts Integer, Long or Double delays; a Double is truncated, so 1500.9 becomes 1500. Any
     * other type leaves 0, and a null params map throws inside the try, which also yields 0.
     */
    public final long getDelay(BridgeInvoke bridgeInvoke) {
        long delay = 0;
        try {
            Map<String, Object> params = bridgeInvoke.getParams();
            if (params.containsKey("delay")) {
                Object delayObj = params.get("delay");

                if (delayObj instanceof Integer) {
                    delay = ((Integer) delayObj);
                    LogUtils.info("QuitProcessInvokeImpl", "instanceof Integer", delay);
                } else if (delayObj instanceof Long) {
                    delay = ((Long) delayObj);
                    LogUtils.info("QuitProcessInvokeImpl", "instanceof Long", delay);
                } else if (delayObj instanceof Double) {
                    delay = ((Double) delayObj).longValue();
                    LogUtils.info("QuitProcessInvokeImpl", "instanceof Double", delay);
                }
            }
            LogUtils.info("QuitProcessInvokeImpl", "getDelay", delay);
        } catch (Throwable e) {
            LogUtils.info("QuitProcessInvokeImpl", "getDelay-err", e);
            return 0;
        }
        return delay;
    }

    /**
     * The activity is asked to close before the wait and the kill; the sleep then blocks the
     * calling thread for the delay, and a delay of zero or less skips it. Any exception is printed
     * and the process stays alive.
     */
    public final void quitProcess(long delay) {
        try {
            if (ProcessUtils.isProcess(LaunchMode.GAME)) {
                finishActivity();
                if (delay > 0) {
                    Thread.sleep(delay);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void finishActivity() {
        if (GameActivity.Get() != null) {
            // EngineConfig decides between a plain finish and finishAndRemoveTask, which also
            // removes the task from the recent tasks list.
            if (EngineConfig.shouldFinishActivity()) {
                GameActivity.Get().finish();
            } else {
                GameActivity.Get().finishAndRemoveTask();
            }
        }
    }
}
