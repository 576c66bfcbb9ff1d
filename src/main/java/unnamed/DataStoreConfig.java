package unnamed;

/** A data store's states as a flow: emits the latest state, then every later one. */
public final class DataStoreConfig implements Flow {
    public volatile FlowResult latest;

    public DataStoreConfig(FlowResult initial) {
        latest = initial;
    }

    public synchronized void update(FlowResult state) {
        FlowResult previous = latest;
        latest = state;
        previous.next.complete(state);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        for (FlowResult state = latest; ; state = state.next.join()) {
            collector.emit(state, continuation);
        }
    }
}
