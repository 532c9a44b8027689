/*
 * Code 6 exception from a message or a cause, where wrapping a coded cause raises the depth count.
 */
package app.error2;

public class CodedException6 extends CodedException {
    public CodedException6(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 6;
    }

    public CodedException6(Throwable cause, long js1) {
        super(cause, js1);
    }
}
