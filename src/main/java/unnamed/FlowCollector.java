package unnamed;

/** Receives the values of a flow. */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
