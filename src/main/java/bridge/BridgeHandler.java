/*
 * Contract for bridge handlers: canHandle filters by action name, and handle produces the string
 * reply.
 */
package bridge;

public interface BridgeHandler {

    boolean canHandle(String action);

    String handle(BridgeInvoke invoke);
}
