/*
 * An IOException subtype that declares no members of its own.
 */
package app.source;

import java.io.IOException;

@SuppressWarnings("serial")
public final class SourceException extends IOException {
}
