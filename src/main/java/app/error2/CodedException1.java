/*
 * Exception with code 1, built from a message and a packed value.
 */
package app.error2;

public class CodedException1 extends CodedException {
    public CodedException1(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 1;
    }
}
