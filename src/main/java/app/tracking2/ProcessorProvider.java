/*
 * Lets an implementing type supply the EventProcessor it uses.
 */
package app.tracking2;

public interface ProcessorProvider {
    EventProcessor getProcessor();
}
