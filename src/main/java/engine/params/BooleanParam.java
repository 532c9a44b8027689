package engine.params;

/** An operation's first argument read as a flag (false when absent or not true). */
public class BooleanParam {
    private final boolean value;

    private BooleanParam(boolean value) {
        this.value = value;
    }

    public static BooleanParam of(Params params) {
        Object value = params.get(0);
        return new BooleanParam(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
    }

    public boolean get() {
        return value;
    }
}
