/*
 * Code 7 exception wrapping a cause, where only the form without a message raises the depth count.
 */
package app.error2;

public class CodedException7 extends CodedException {
    public CodedException7(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }

    @Override
    public long getCode() {
        return 7;
    }

    public CodedException7(Throwable cause, long js1) {
        super(cause, js1);
    }
}
