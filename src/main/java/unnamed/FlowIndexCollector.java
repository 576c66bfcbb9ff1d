package unnamed;

public final class FlowIndexCollector implements Flow {

    public final int index;
    public final Flow upstream;
    public final Collector collector;

    public FlowIndexCollector(Flow upstream, Collector collector,
                       int index) {
        this.index = index;
        this.upstream = upstream;
        this.collector = collector;

    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        switch (index) {
            case 0: {
                Object object = upstream.collect(new IndexedCollector(flowcollector, collector, 0), continuation);
                Object suspended = SuspendState.COROUTINE_SUSPENDED;
                Object unit = UnitSingleton.unit;
                if (object == suspended) {
                    return object;
                } else {
                    return unit;
                }
            }
            case 1: {
                Object object = upstream.collect(new IndexedCollector(flowcollector, collector, 1), continuation);
                Object suspended = SuspendState.COROUTINE_SUSPENDED;
                Object unit = UnitSingleton.unit;
                if (object == suspended) {
                    return object;
                } else {
                    return unit;
                }
            }
            case 2: {
                Object object = upstream.collect(new IndexedCollector(flowcollector, collector, 2), continuation);
                Object suspended = SuspendState.COROUTINE_SUSPENDED;
                Object unit = UnitSingleton.unit;
                if (object == suspended) {
                    return object;
                } else {
                    return unit;
                }
            }
            default: {
                Object object = upstream.collect(new IndexedCollector(flowcollector, collector, 3), continuation);
                Object suspended = SuspendState.COROUTINE_SUSPENDED;
                Object unit = UnitSingleton.unit;
                if (object == suspended) {
                    return object;
                } else {
                    return unit;
                }
            }

        }

    }
}
