/*
 * An empty final class with no members or behavior.
 */
package app.lifecycle2;

public final class Placeholder {}
