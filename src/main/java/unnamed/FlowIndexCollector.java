/*
 * A Flow that collects its upstream through an IndexedCollector, which wraps the downstream
 * collector and the stored collector together with a tag from 0 to 3. The upstream collect call
 * either suspends, in which case its marker is passed back unchanged, or completes, in which case
 * Unit is returned whatever the upstream produced. The tag is fixed by the index given at
 * construction.
 */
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
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        // Indexes 0, 1 and 2 become their own tag, and every other value, including negatives,
        // becomes tag 3. For example, index 7 or -1 collects with IndexedCollector(downstream,
        // collector, 3).
        switch (index) {
            case 0: {
                Object object = upstream.collect(new IndexedCollector(downstream, collector, 0), continuation);
                // Returning COROUTINE_SUSPENDED unchanged tells the caller to suspend until the
                // continuation resumes. Any other value means collection has finished and is
                // normalized to Unit.
                if (object == SuspendState.COROUTINE_SUSPENDED) {
                    return object;
                } else {
                    return UnitSingleton.unit;
                }
            }
            case 1: {
                Object object = upstream.collect(new IndexedCollector(downstream, collector, 1), continuation);
                if (object == SuspendState.COROUTINE_SUSPENDED) {
                    return object;
                } else {
                    return UnitSingleton.unit;
                }
            }
            case 2: {
                Object object = upstream.collect(new IndexedCollector(downstream, collector, 2), continuation);
                if (object == SuspendState.COROUTINE_SUSPENDED) {
                    return object;
                } else {
                    return UnitSingleton.unit;
                }
            }
            default: {
                Object object = upstream.collect(new IndexedCollector(downstream, collector, 3), continuation);
                if (object == SuspendState.COROUTINE_SUSPENDED) {
                    return object;
                } else {
                    return UnitSingleton.unit;
                }
            }

        }

    }
}
