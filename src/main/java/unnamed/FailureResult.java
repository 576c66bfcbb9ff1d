package unnamed;

/** A data store state whose read failed. */
public final class FailureResult extends FlowResult {
    public final Throwable error;

    public FailureResult(Throwable error) {
        this.error = error;
    }
}
