package host;

import java.util.List;

/** A host function the game process may call by name. */
public interface HostFunction {
    Object call(List<Object> args);
}
