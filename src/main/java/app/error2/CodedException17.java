/*
 * Exception with code 17, built from a message and a packed value.
 */
package app.error2;

public class CodedException17 extends CodedException {
    public CodedException17(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 17;
    }
}
