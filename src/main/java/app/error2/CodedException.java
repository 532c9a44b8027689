package app.error2;

public abstract class CodedException extends Exception {
    public long info = 0;

    public CodedException(long js) {
        super();
        packLine(js);
    }

    public CodedException(String message, long js) {
        super(message);
        packLine(js);
    }

    public CodedException(String message, Throwable cause, long js) {
        super(message, cause);
        packLine(js);
    }

    public CodedException(Throwable cause, long js) {
        super(cause);
        if (cause instanceof CodedException) {
            long originCode = ((CodedException) cause).info;
            // the top 16 bits count how deep the chain of wrapped coded exceptions goes
            info = ((originCode >>> 48) + 1) << 48;
        }
        packLine(js);
    }

    public long getInfo() {
        return info;
    }

    /**
     * packLine calls this from the base constructor, before subclass fields are set, so
     * implementations must return a constant.
     */
    public abstract long getCode();

    // packs the given value, the throwing line and the exception code into info
    public final void packLine(long js) {
        int lineNum = getStackTrace()[0].getLineNumber();
        info = info | (js << 32 | (lineNum & 0xffffffffL));
        info = info & ~0xffff0000L;
        info = info | (getCode() << 16);
    }
}
