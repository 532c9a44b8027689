/*
 * Code 5 exception made with or without a message, both packing the value and line.
 */
package app.error2;

public class CodedException5 extends CodedException {
    public CodedException5(long js1) {
        super(js1);
    }

    @Override
    public long getCode() {
        return 5;
    }

    public CodedException5(String message, long js1) {
        super(message, js1);
    }
}
