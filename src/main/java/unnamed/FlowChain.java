/*
 * Serves either as a method call, with a name and an arguments map read through argument, or as a
 * flow operator chosen by kind. For kind 6 the action is first and the upstream is second; every
 * other kind has the upstream first and the action second.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.CancellationException;

/** A method call (method and arguments); also a flow operator: 5 onCompletion, 6 onStart, 7 dropWhile, 8 takeWhile. */
public final class FlowChain implements Flow {
    public String method;
    public Object arguments;
    public Object first;
    public Object second;
    public int kind;

    public FlowChain(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public FlowChain(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Null arguments give null for every key; otherwise arguments must be a Map.
     */
    public Object argument(String key) {
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Flow upstream = kind == 6 ? (Flow) second : (Flow) first;
        SuspendFunction2 action = kind == 6 ? (SuspendFunction2) first : (SuspendFunction2) second;
        switch (kind) {
            case 5:
                // Because the action runs in finally, it runs after the upstream completes or
                // throws, and an upstream exception still propagates.
                try {
                    return upstream.collect(collector, continuation);
                } finally {
                    action.invoke(collector, continuation);
                }
            case 6:
                // The action runs before the upstream is collected and can emit to the same
                // collector first.
                action.invoke(collector, continuation);
                return upstream.collect(collector, continuation);
            case 7:
                // Once the predicate returns false, dropping stays false and the short-circuit &&
                // stops calling the predicate. For example, with x<3 on 1, 4, 2, only 4 and 2 are
                // emitted.
                boolean[] dropping = {true};
                return upstream.collect((value, c) -> {
                    dropping[0] = dropping[0] && (Boolean) action.invoke(value, c);
                    return dropping[0] ? UnitSingleton.unit : collector.emit(value, c);
                }, continuation);
            default:
                // Any other kind takes values while they pass. Throwing this exact instance stops
                // the upstream, and only that instance is swallowed, so other cancellations still
                // propagate. With x<3 on 1, 4, 2, only 1 is emitted.
                CancellationException abort = new CancellationException();
                try {
                    return upstream.collect((value, c) -> {
                        if (!(Boolean) action.invoke(value, c)) {
                            throw abort;
                        }
                        return collector.emit(value, c);
                    }, continuation);
                } catch (CancellationException e) {
                    if (e != abort) {
                        throw e;
                    }
                    return UnitSingleton.unit;
                }
        }
    }
}
