/*
 * Member-less LogSink implementation that OodleUnzipper installs on OodleUnzip.
 */
package app.core2;

import app.bridge.LogSink;

public final class NoOpLogger implements LogSink {
}
