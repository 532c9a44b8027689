package app.error2;

/**
 * Code 12; its message-and-cause constructor leaves depth bits at zero.
 */
public class CodedException12 extends CodedException {
    public CodedException12(String str, Throwable cause, long js1) {
        super(str, cause, js1);
    }

    @Override
    public long getCode() {
        return 12;
    }
}
