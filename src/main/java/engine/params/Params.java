package engine.params;

import java.util.Collections;
import java.util.List;

/** The arguments the host sent with an operation. */
public class Params {
    private final List<Object> args;

    public Params(List<Object> args) {
        this.args = args == null ? Collections.emptyList() : args;
    }

    /** The argument at index, or null when there are fewer. */
    public Object get(int index) {
        return index < args.size() ? args.get(index) : null;
    }
}
