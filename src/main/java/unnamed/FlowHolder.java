/*
 * Holds any value. snapshot needs a DataStoreConfig and returns its latest state. As a flow it
 * collects its value as a flow of states, rethrows a FailureResult's error and emits each
 * FlowValue's plain value.
 */
package unnamed;

/** Holds a value; as a flow, maps data store states to their values. */
public final class FlowHolder implements Flow {
    public final Object value;

    public FlowHolder(int kind, Object value) {
        this.value = value;
    }

    public FlowResult snapshot() {
        return ((DataStoreConfig) value).latest;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return ((Flow) value).collect((state, c) -> {
            if (state instanceof FailureResult) {
                ResultChecker.throwOnFailure(new FailureBox(((FailureResult) state).error));
            }
            return collector.emit(((FlowValue) state).value, c);
        }, continuation);
    }
}
