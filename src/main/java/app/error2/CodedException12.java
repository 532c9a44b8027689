/*
 * Wraps a cause with a message under code 12, without counting wrapping depth.
 */
package app.error2;

public class CodedException12 extends CodedException {
    public CodedException12(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }

    @Override
    public long getCode() {
        return 12;
    }
}
