package engine.params;

/** An operation's first argument read as text ("" when absent). */
public class StringParam {
    private final String value;

    private StringParam(String value) {
        this.value = value;
    }

    public static StringParam of(Params params) {
        Object value = params.get(0);
        return new StringParam(value == null ? "" : value.toString());
    }

    public String get() {
        return value;
    }
}
