/*
 * A callback taking no arguments and returning nothing.
 */
package ui.listener;

public interface Action {
   void invoke();
}
