/*
 * Exception with code 4, built from a message and a packed value.
 */
package app.error2;

public class CodedException4 extends CodedException {
    public CodedException4(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 4;
    }
}
