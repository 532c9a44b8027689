/*
 * Wraps a cause with a message under code 2, without counting wrapping depth.
 */
package app.error2;

public class CodedException2 extends CodedException {
    public CodedException2(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }

    @Override
    public long getCode() {
        return 2;
    }
}
