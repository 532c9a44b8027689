/*
 * Declares a final class with no fields, methods or behavior.
 */
package app.stub;

public final class EmptyStub {
}
