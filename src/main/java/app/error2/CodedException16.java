/*
 * Wraps a cause under code 16, counting depth when the cause is coded.
 */
package app.error2;

public class CodedException16 extends CodedException {
    public CodedException16(Throwable cause, long js1) {
        super(cause, js1);
    }

    @Override
    public long getCode() {
        return 16;
    }
}
