/*
 * A member-less final class that carries no state and no logic.
 */
package app.core2;

public final class EmptyStub {}
