/*
 * Wraps a cause with a message under code 11, without counting wrapping depth.
 */
package app.error2;

public class CodedException11 extends CodedException {
    public CodedException11(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }

    @Override
    public long getCode() {
        return 11;
    }
}
