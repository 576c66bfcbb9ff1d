/*
 * Tests a data store that starts at "a": updates run through its message queue, a running read
 * sees each change, the reader count is tracked, a failing transform is thrown, and a closed queue
 * refuses updates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DataStoreTest {
    /**
     * Each test gets a new store whose first value is "a".
     */
    private final DataStoreHolder store = new DataStoreHolder(ContextDispatcher.DEFAULT, "a");

    /**
     * Builds an update task around the transform and runs it; the tests expect it to return the
     * stored value.
     */
    private Object update(SuspendFunction2 transform) {
        return new SuspendLambdaTask(store, transform, null, 2).invoke(new ContextDispatcher(null), new Continuation() { });
    }

    @Test
    public void aRunningReadSeesTheValueThenEachChange() throws Exception {
        BlockingQueue<Object> seen = new LinkedBlockingQueue<>();
        // The read runs on another thread because DataStoreConfig.collect loops forever and ends
        // only when the collector throws.
        CompletableFuture<Object> read = CompletableFuture.supplyAsync(() -> new SuspendLambdaTask(store, null).invoke(
                (FlowCollector) (value, c) -> {
                    seen.add(value);
                    if ("abc".equals(value)) {
                        seen.add(store.collectors.get());
                        throw new IllegalStateException("enough");
                    }
                    return null;
                }, new Continuation() { }));
        assertEquals("a", seen.poll(10, TimeUnit.SECONDS));
        assertEquals("ab", update((value, c) -> value + "b"));
        assertEquals("ab", seen.poll(10, TimeUnit.SECONDS));
        // This update leaves "ab" unchanged. The next polled value is "abc", so the read must not
        // emit an unchanged value again.
        update((value, c) -> value);
        assertEquals("abc", update((value, c) -> value + "c"));
        // The count seen while the read is live is 1, and it must drop back to 0 once the read has
        // thrown.
        assertEquals(List.of("abc", 1), List.of(seen.poll(10, TimeUnit.SECONDS), seen.poll(10, TimeUnit.SECONDS)));
        assertEquals("enough", assertThrows(CompletionException.class, read::join).getCause().getMessage());
        assertEquals(0, store.collectors.get());
    }

    @Test
    public void aFailingTransformIsThrownAndAClosedQueueRefuses() {
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> update((value, c) -> {
            throw new IllegalArgumentException("bad");
        })).getMessage());
        // The failed transform must leave the stored value at "a".
        assertEquals("a", ((FlowValue) store.state.snapshot()).value);
        // Closing with a null cause is a normal close, and the update then fails with that
        // message.
        store.messageQueue.channel.close(null);
        assertEquals("Channel was closed normally",
                assertThrows(ChannelClosedException.class, () -> update((value, c) -> value + "b")).getMessage());
    }
}
