package call;

/** Answers the calls made to one key through the IPC server. */
public interface CallHandler<P, R> {
    R handle(P param);
}
