/*
 * Code 3 exception with three constructors, of which only the cause-only one raises the depth
 * count in the top 16 bits of info.
 */
package app.error2;

public class CodedException3 extends CodedException {
    public CodedException3(String message, long js1) {
        super(message, js1);
    }

    @Override
    public long getCode() {
        return 3;
    }

    public CodedException3(String message, Throwable cause, long js1) {
        super(message, cause, js1);
    }

    public CodedException3(Throwable cause, long js1) {
        super(cause, js1);
    }
}
