/*
 * Creates tagged loggers whose output all follows one shared AtomicBoolean, which starts false.
 * isEnabled reads that flag on every call, so setEnabled also affects loggers already handed out.
 * BaseLogger joins its varargs into one message, expands any Throwable into its stack trace, and
 * passes the result to Log.println with its tag.
 */
package app.core2;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoggerFactory {

	public final static AtomicBoolean enabledFlag = new AtomicBoolean(false);

	public static AtomicBoolean  getEnabledFlag() {
		return enabledFlag;
	}

	public static Logger2 getLogger(Object any) {
		// The tag is the simple class name, which is "" for an anonymous class.
		String name = any.getClass().getSimpleName();
		return createLogger(name);
	}

	public static Logger2 createLogger(final String tag) {
		return new BaseLogger(tag) {
			@Override
			public Boolean isEnabled() {
				return LoggerFactory.getEnabledFlag().get();
			}
		};
	}

	public static void setEnabled(boolean flag) {
		enabledFlag.set(flag);
	}

	public static abstract class BaseLogger implements Logger2 {

		public abstract Boolean isEnabled();

		public final String tag;

		public BaseLogger(String tag) {
			this.tag = tag;
		}

		@Override
		public void info(Object... args) {
			log(Log.DEBUG, args);
		}

		@Override
		public void map(Map<?, ?> args) {
			logMap(args);
		}

		/**
		 * Each non-Throwable argument is followed by a space and null prints as "null", so ("a",
		 * 1) gives "a 1 ".
		 */
		public final StringBuilder buildMessage(Object... args) {
			final StringBuilder message = new StringBuilder();
			for (Object o : args) {
				if (o instanceof Throwable) {
					appendStackTrace(message, (Throwable) o);
				} else {
					message.append(o).append(" ");
				}
			}
			return message;
		}

		public final void appendStackTrace(StringBuilder builder, Throwable throwable) {
			String text = String.format("\n%s\n", Log.getStackTraceString(throwable));
			builder.append(text);
		}

		@Override
		public void debug(Object... args) {
			log(Log.WARN, args);
		}

		@Override
		public void error(Object... args) {
			log(Log.ERROR, args);
		}


		public void warn(Object... args) {
			log(Log.INFO, args);
		}

		/**
		 * Output takes the form MAP:{k1=v1,k2=v2}; comparing against the prefix length skips the
		 * comma before the first entry. A null map's NullPointerException is caught and printed.
		 */
		public final void logMap(Map<?, ?> map) {
			try {
				if (isEnabled()) {
					StringBuilder builder = new StringBuilder();
					builder.append("MAP:{");
					for (Object o : map.keySet()) {
						if (builder.length() > "MAP:{".length()) {
							builder.append(",");
						}
						builder.append(o).append("=").append(map.get(o));
					}
					// The text goes out through warn, so a subclass that overrides warn changes
					// how maps are printed.
					warn(builder.append("}").toString());
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}

		public final void log(int type, Object...args) {
			if (isEnabled()) {
				// The message is built only when logging is enabled, so a disabled logger skips
				// all formatting.
				final String message = buildMessage(args).toString();
				Log.println(type, this.tag, message);
			}
		}

	}

	/**
	 * Logger2 declares no warn; that method is reachable only through BaseLogger.
	 */
	public interface Logger2 {

		void info(Object... args);

		void map(Map<?, ?> map);

		void debug(Object... args);

		void error(Object... args);

	}
}
