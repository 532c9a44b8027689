package app.error2;

/**
 * Code 3; only the cause-only constructor bumps the depth bits.
 */
public class CodedException3 extends CodedException {
    public CodedException3(String str, long js1) {
        super(str, js1);
    }

    @Override
    public long getCode() {
        return 3;
    }

    public CodedException3(String str, Throwable cause, long js1) {
        super(str, cause, js1);
    }

    public CodedException3(Throwable cause, long js1) {
        super(cause, js1);
    }
}
