/*
 * Static entry point that returns a fresh ComponentBuilderImpl built with 0.
 */
package cyvonia.injection;

public abstract class ComponentBuilder {
    public static ComponentBuilderImpl create() {
        return new ComponentBuilderImpl(0);
    }
}
