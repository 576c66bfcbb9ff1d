/*
 * channel turns capacity -2 into a buffer of 64. withContext runs a block on the context's
 * executor and blocks the caller for its result, while launch runs a block on the scope's executor
 * without waiting.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** Base of launchers, and the builders of the blocking coroutine runtime. */
public class CoroutineBuilders {
    public CoroutineBuilders(int kind) {
    }

    public static ChannelImpl channel(int capacity, int overflow, int flags) {
        return new ChannelImpl(capacity == -2 ? 64 : capacity);
    }

    public static Object withContext(ContextDispatcher context, SuspendFunction2 block, Continuation continuation) {
        // join rethrows the block's own exception instead of the CompletionException wrapper.
        return ResultChecker.join(CompletableFuture.supplyAsync(() -> block.invoke(context, continuation), context.executor()));
    }

    public static void launch(CoroutineScopeHolder scope, SuspendFunction2 block) {
        scope.context().executor().execute(() -> block.invoke(scope, null));
    }
}
