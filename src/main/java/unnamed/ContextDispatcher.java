/*
 * Wraps an executor that may be null, in which case executor() runs each task on the calling
 * thread. plus takes the other context when it names an executor and otherwise keeps this one. get
 * answers only for the interceptor key.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A coroutine context: the executor its coroutines run on, if it names one. */
public class ContextDispatcher implements CoroutineScopeHolder {
    public static final ContextDispatcher DEFAULT = new ContextDispatcher(Executors.newCachedThreadPool());

    private final Executor executor;

    public ContextDispatcher(Executor executor) {
        this.executor = executor;
    }

    public final Executor executor() {
        return executor != null ? executor : Runnable::run;
    }

    public final Object get(Object key) {
        return key == ContextKeys.interceptorKey ? executor : null;
    }

    public final ContextDispatcher plus(ContextDispatcher other) {
        return other.executor != null ? other : this;
    }

    @Override
    public final ContextDispatcher context() {
        return this;
    }
}
