/*
 * Code 18 exception built from a message and value, optionally with a cause that adds no depth.
 */
package app.error2;

public class CodedException18 extends CodedException {
    public CodedException18(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 18;
    }

    public CodedException18(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }
}
