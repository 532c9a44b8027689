/*
 * Registry of listeners for actions emitted through MetaVerseBridge. It passes on only the five
 * allow-listed action names and keeps one listener's exception from stopping the rest.
 */
package meta.bridge;

import android.text.TextUtils;

import com.meta.verse.lib.Callbacks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core2.LogUtils;

/**
 * UE Bridge Callback
 */
public class MetaVerseCallbacks {


   /**
    * A HashSet, so adding the same callback twice keeps one entry, and iteration order is
    * unspecified.
    */
   public static final Set<Callbacks.OnMetaVerseCallback> callbacks = new HashSet<>();
   public static final String[] ALLOWED_ACTIONS = {"INOUT_AVAILABLE",
      "INOUT_START_GAME",
      "BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS",
      "BRIDGE_ACTION_UE_ENTER_GAME_FAILED",
      "BRIDGE_MW_GRAPHIC_EVENT"};

   public static void dispatch(String action, List<Object> args) {
      if (TextUtils.isEmpty(action) || !isAllowed(action)) {
         return;
      }
      notifyCallbacks(action, args);
   }

   /**
    * A linear exact-match scan; a null action matches nothing.
    */
   public static boolean isAllowed(String action) {
      for (String policy : ALLOWED_ACTIONS) {
         if (TextUtils.equals(policy, action)) {
            return true;
         }
      }
      return false;
   }

   public static void notifyCallbacks(String action, List<Object> args) {
      for (Callbacks.OnMetaVerseCallback callback : callbacks) {
         // An Exception from one callback is printed and the remaining callbacks still run; Errors
         // are not caught.
         try {
            callback.onCall(action, args);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static void addCallback(Callbacks.OnMetaVerseCallback callback) {
      callbacks.add(callback);
      LogUtils.info("MetaVerseCallbacks#addCallback", callbacks.size());
   }

   public static void removeCallback(Callbacks.OnMetaVerseCallback callback) {
      // removed is false when the callback was not registered.
      boolean removed = callbacks.remove(callback);
      LogUtils.info("MetaVerseCallbacks#removeCallback", removed, callbacks.size());
   }
}
