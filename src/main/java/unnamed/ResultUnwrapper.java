package unnamed;

/** Reads the error of a result. */
public final class ResultUnwrapper {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureBox ? ((FailureBox) result).exception : null;
    }
}
