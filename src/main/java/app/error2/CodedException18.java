package app.error2;

/**
 * Code 18; neither constructor changes the depth bits in info.
 */
public class CodedException18 extends CodedException {
    public CodedException18(String str, long js1) {
        super(str, js1);
    }

    @Override
    public long getCode() {
        return 18;
    }

    public CodedException18(String str, Throwable cause, long js1) {
        super(str, cause, js1);
    }
}
