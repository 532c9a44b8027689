/*
 * A callback accepting a single untyped Object and returning nothing.
 */
package ui.listener;

public interface ObjectConsumer {
   void accept(Object t);
}
