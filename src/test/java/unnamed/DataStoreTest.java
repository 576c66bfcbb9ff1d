package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DataStoreTest {
    private final DataStoreHolder store = new DataStoreHolder(ContextDispatcher.DEFAULT, "a");

    private Object update(SuspendFunction2 transform) {
        return new SuspendLambdaTask(store, transform, null, 2).invoke(new ContextDispatcher(null), new Continuation() { });
    }

    @Test
    public void aRunningReadSeesTheValueThenEachChange() throws Exception {
        List<Object> seen = new ArrayList<>();
        CountDownLatch firstSeen = new CountDownLatch(1);
        CompletableFuture<Object> read = CompletableFuture.supplyAsync(() -> new SuspendLambdaTask(store, null).invoke(
                (FlowCollector) (value, c) -> {
                    seen.add(value);
                    firstSeen.countDown();
                    if (seen.size() == 3) {
                        seen.add(store.collectors.get());
                        throw new IllegalStateException("enough");
                    }
                    return null;
                }, new Continuation() { }));
        assertTrue(firstSeen.await(10, TimeUnit.SECONDS));
        assertEquals("ab", update((value, c) -> value + "b"));
        update((value, c) -> value);
        assertEquals("abc", update((value, c) -> value + "c"));
        assertEquals("enough", assertThrows(CompletionException.class, read::join).getCause().getMessage());
        assertEquals(List.of("a", "ab", "abc", 1, 0), List.of(seen.get(0), seen.get(1), seen.get(2), seen.get(3), store.collectors.get()));
    }

    @Test
    public void aFailingTransformIsThrownAndAClosedQueueRefuses() {
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> update((value, c) -> {
            throw new IllegalArgumentException("bad");
        })).getMessage());
        assertEquals("a", ((FlowValue) store.state.snapshot()).value);
        store.messageQueue.channel.close(null);
        assertEquals("Channel was closed normally",
                assertThrows(ChannelClosedException.class, () -> update((value, c) -> value + "b")).getMessage());
    }
}
