package app.error2;

/**
 * Code 11; its message-and-cause constructor leaves depth bits at zero.
 */
public class CodedException11 extends CodedException {
    public CodedException11(String str, Throwable cause, long js1) {
        super(str, cause, js1);
    }

    @Override
    public long getCode() {
        return 11;
    }
}
