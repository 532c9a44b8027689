/*
 * Declares an empty final class that has no members of any kind.
 */
package app.util2;

public final class EmptyHolderD {
}
