/*
 * Exercises the blocking coroutine runtime: a channel flow carrying sent values and errors, a
 * window-layout flow that has to unregister its callback, and the index collector's transform.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineRuntimeTest {
    /**
     * Collects on the calling thread and returns only after the flow completes or throws.
     */
    private static List<Object> collect(Flow flow) {
        List<Object> values = new ArrayList<>();
        flow.collect((value, c) -> values.add(value), new Continuation() { });
        return values;
    }

    @Test
    public void channelFlowDeliversEverySentValueInOrder() {
        List<Object> sent = new ArrayList<>();
        // One hundred sends must all arrive, in the order they were sent, with none lost or
        // duplicated.
        ShareRequest request = new ShareRequest(new ContextDispatcher(null), -3, 0, (producer, c) -> {
            for (int i = 0; i < 100; i++) {
                sent.add(i);
                ((ChannelFlowProducer) producer).send(i);
            }
            return null;
        });
        assertEquals(sent, collect(request));
        assertEquals(100, sent.size());
        // An exception thrown in the producer block must reach the collecting caller with its
        // message unchanged.
        ShareRequest failing = new ShareRequest(new ContextDispatcher(null), -2, 0, (producer, c) -> {
            throw new IllegalStateException("no data");
        });
        assertEquals("no data", assertThrows(IllegalStateException.class, () -> collect(failing)).getMessage());
    }

    @Test
    public void layoutFlowDeliversLayoutsAndUnregistersWhenTheCollectorStops() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ShareApiClient client = new ShareApiClient();
        Presenter first = new Presenter();
        Presenter second = new Presenter();
        // This layout is reported before collection starts, yet the test still expects it as the
        // first value.
        client.onLayoutChanged(activity, first);
        ShareRequest request = new ShareRequest(new ContextDispatcher(null), -2, 0,
                new SuspendLambdaTask(new ShareChannelHolder(client), activity, null, 4));
        List<Object> layouts = new ArrayList<>();
        CountDownLatch firstSeen = new CountDownLatch(1);
        // Collection runs on the common pool, so this thread can report the second layout while
        // the collector waits.
        CompletableFuture<Object> collection = CompletableFuture.supplyAsync(() -> request.collect((value, c) -> {
            layouts.add(value);
            firstSeen.countDown();
            // Throwing on the second layout ends collection. Once the flow is closed, the client's
            // bindings must be empty, meaning the callback was unregistered.
            if (layouts.size() == 2) {
                throw new IllegalStateException("enough");
            }
            return null;
        }, new Continuation() { }));
        assertTrue(firstSeen.await(10, TimeUnit.SECONDS));
        client.onLayoutChanged(activity, second);
        assertEquals("enough", assertThrows(CompletionException.class, collection::join).getCause().getMessage());
        assertEquals(List.of(first, second), layouts);
        assertTrue(client.bindings.isEmpty());
    }

    @Test
    public void indexCollectorPassesEachValueThroughTheTransform() {
        // Emits 2 once. Every index from 0 to 3 must give 2 * 10 = 20.
        Flow upstream = (collector, c) -> collector.emit(2, c);
        for (int index = 0; index < 4; index++) {
            assertEquals(List.of(20), collect(new FlowIndexCollector(upstream, value -> (Integer) value * 10, index)));
        }
    }
}
