package unnamed;

/** Passes each value through the caller's collector to the downstream collector. */
public final class IndexedCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final Collector collector;

    public IndexedCollector(FlowCollector downstream, Collector collector, int index) {
        this.downstream = downstream;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(collector.apply(value), continuation);
    }
}
