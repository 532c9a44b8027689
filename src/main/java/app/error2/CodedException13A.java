/*
 * Message exception under code 13, the same code 13B and 13C report.
 */
package app.error2;

public class CodedException13A extends CodedException {
    public CodedException13A(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 13;
    }
}
