package unnamed;

/** A collector that fails every emit with its error. */
public final class FailingCollector implements FlowCollector {
    public final Throwable error;

    public FailingCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ResultChecker.throwOnFailure(new FailureBox(error));
        return UnitSingleton.unit;
    }
}
