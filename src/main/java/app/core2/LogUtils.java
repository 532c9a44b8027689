/*
 * Static logging to android.util.Log under one fixed tag, switched by the enabled flag, which
 * starts false. Each level method passes its arguments to print together with a priority.
 */
package app.core2;

import android.util.Log;

import java.util.Arrays;
import java.util.regex.Pattern;

public class LogUtils {

	public static boolean enabled = false;
	public static final Pattern WHITESPACE_PATTERN =  Pattern.compile("\\s*|\\t|\\r|\\n");

	public static void info(Object... args) {
		print(Log.DEBUG, args);
	}

	public static void error(Object... args) {
		print(Log.ERROR, args);
	}

	public static void debug(Object... args) {
		print(Log.INFO, args);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Throwable arguments are replaced in place by their stack-trace text, so an array the caller
	 * passes directly is modified. The logged line is Arrays.toString of the arguments, for
	 * example "[load, 42]".
	 */
	public static void print(int type, Object...args) {
		try {
			if (enabled) {
				if (args != null) {
					for (int i = 0; i < args.length; i++) {
						if (args[i] instanceof Throwable) {
							args[i] = String.format("\n%s\n", Log.getStackTraceString((Throwable) args[i]));
						}
					}
				}
				Log.println(type, "META#VERSE:", Arrays.toString(args));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public static void setEnabled(boolean enabled) {
		LogUtils.enabled = enabled;
	}

	public static void warn(Object...args) {
		print(Log.WARN, args);
	}

}
