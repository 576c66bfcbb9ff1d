package unnamed;

/** A cold stream of values, delivered to a collector. */
public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
