package app.error2;

/**
 * Code 9, packed into bits 16-31 of info when constructed.
 */
public class CodedException9 extends CodedException {
    public CodedException9(String str, long js1) {
        super(str, js1);
    }

    @Override
    public long getCode() {
        return 9;
    }
}
