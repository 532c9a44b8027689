/*
 * Declares an empty final class that holds no members at all.
 */
package app.util2;

public final class EmptyHolderB {
}
