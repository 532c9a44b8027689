/*
 * Exception with code 9, built from a message and a packed value.
 */
package app.error2;

public class CodedException9 extends CodedException {
    public CodedException9(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 9;
    }
}
