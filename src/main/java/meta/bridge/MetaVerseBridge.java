/*
 * Static relay between this app and an engine bridge. getConfig reads values through the
 * inBridgeCall callback and falls back to a caller default. emit sends events out through
 * outBridgeCall and always also hands them to MetaVerseCallbacks. Both callbacks are static fields
 * set by the setters, so config reads need setInBridgeCall to have run.
 */
package meta.bridge;

import android.text.TextUtils;

import com.meta.verse.lib.Callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.ThreadUtils;
import util.Attempt;

/**
 * Forwards in/out bridge calls and notifies registered callbacks
 */

public class MetaVerseBridge {

   public static Callbacks.OnInBridgeCall inBridgeCall;
   public static Callbacks.OnOutBridgeCall outBridgeCall;

   public static <T> T getConfig(String key, T fallbackValue, Class<T> clazz) {
      return getConfigOrDefault(key, new ArrayList<>(), fallbackValue, clazz);
   }

   public static <T> T getConfigOrDefault(String key, List<Object> args, T fallbackValue, Class<T> clazz) {
      // The recover step is given fallbackValue, which ignores the throwable and returns the
      // caller's default.
      return (T) Attempt.of(() -> invokeInBridge(key, args, clazz))
         .recover(exception -> fallbackValue(fallbackValue, exception));
   }

   public static <T> Object invokeInBridge(String key, List<Object> args, Class<T> clazz) throws Throwable {
      Object value = inBridgeCall.on(key, args);
      // A null answer is treated as an unconfigured key.
      if (value == null) {
         throw new RuntimeException("Key:" + key + " not configured");
      }
      // A value of another type makes the cast throw ClassCastException.
      return clazz.cast(value);
   }

   public static Object fallbackValue(Object fallbackValue, Throwable throwable) {
      return fallbackValue;
   }

   public static void invokeOutBridge(Callbacks.OnOutBridgeCall outBridgeCall, String method,
                                       List<Object> args) {
      outBridgeCall.on(method, args);
   }

   public static void emit(String method, Object... args) {
      List<Object> list = new ArrayList<>();
      Collections.addAll(list, args);
      // The field is read once, so the posted task uses the callback that was set at emit time.
      Callbacks.OnOutBridgeCall call = outBridgeCall;
      if (call != null) {
         // Download and progress updates are delivered synchronously
         if (TextUtils.equals(method, "INOUT_DOWNLOAD")
            || TextUtils.equals(method, "OUT_UPDATE_PROGRESS")) {
            call.on(method, list);
         } else {
            ThreadUtils.post(() -> invokeOutBridge(call, method, list));
         }
      }
      // This runs whether or not outBridgeCall is set; MetaVerseCallbacks then filters by its
      // allow-list.
      MetaVerseCallbacks.dispatch(method, list);
   }

   public static void setInBridgeCall(Callbacks.OnInBridgeCall inBridgeCall) {
      MetaVerseBridge.inBridgeCall = inBridgeCall;
   }

   public static void setOutBridgeCall(Callbacks.OnOutBridgeCall outBridgeCall) {
      MetaVerseBridge.outBridgeCall = outBridgeCall;
   }
}
