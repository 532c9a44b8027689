package provider;

/** Marks an interface whose implementation is offered to other processes through the IPC server. */
public interface FunctionProvider {
}
