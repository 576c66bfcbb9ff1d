/*
 * Robolectric tests that pin down small behaviours: how a key-event reply becomes a handled flag,
 * how a growable array stores segments, how saved view state survives a parcel, how a watermark
 * moves while an entry is tracked, and which target method an action code calls. The tests share
 * no state. The only shared step is written(), which turns a saved state into a rewound parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    /**
     * Gives the view state a subclass with both constructors; the reading one passes its own class
     * loader.
     */
    static final class PageState extends ViewSavedState {
        PageState(Parcelable superState) {
            super(superState);
        }

        PageState(Parcel source) {
            super(source, PageState.class.getClassLoader());
        }
    }

    /**
     * After writing, the data position is at the end, so it is reset to 0 and the reader starts
     * from the first byte.
     */
    private static Parcel written(ViewSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void keyReplyAnswersWhetherTheEventWasHandled() {
        List<Boolean> results = new ArrayList<>();
        KeyReplyCallback callback = new KeyReplyCallback(results::add);
        // The four replies are byte 1, byte 0, an empty buffer and null.
        for (ByteBuffer reply : new ByteBuffer[] {ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {0}), ByteBuffer.allocate(0), null}) {
            callback.onReply(reply);
        }
        // Only the buffer holding 1 counts as handled; empty and null replies give false instead
        // of failing.
        assertEquals(List.of(true, false, false, false), results);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("KeyEmbedderResponder").get(0).type);
    }

    @Test
    public void growableArrayGrowsKeepingItsItemsAndSegmentsChain() {
        GrowableArray array = new GrowableArray(2);
        SemaphoreSegment first = new SemaphoreSegment(0, null, 0);
        SemaphoreSegment next = (SemaphoreSegment) SegmentCreator.segmentCreator.invoke(5L, first);
        array.set(0, first);
        array.set(5, next);
        // Setting index 5 in an array made with size 2 grows it to size 6 and keeps index 0.
        assertEquals(List.of(6, first, next, 5L, first), List.of(array.size(), array.get(0), array.get(5), next.id, next.prev));
        // Reading past the size gives null rather than throwing.
        assertNull(array.get(9));
    }

    @Test
    public void savedStateKeepsItsSuperStateAndRefusesNone() {
        Bundle inner = new Bundle();
        inner.putString("page", "12");
        assertEquals("12", ((Bundle) new PageState(written(new PageState(inner))).superState).getString("page"));
        assertThrows(IllegalArgumentException.class, () -> new PageState((Parcelable) null));
        // The empty state reads back as the same shared instance.
        assertSame(ViewSavedState.EMPTY_STATE, ViewSavedState.CREATOR.createFromParcel(written(ViewSavedState.EMPTY_STATE)));
        // The base creator refuses a parcel that carries a real super state.
        assertThrows(IllegalStateException.class, () -> ViewSavedState.CREATOR.createFromParcel(written(new PageState(inner))));
    }

    @Test
    public void watermarkIsTheLowerPositionWhileRecording() {
        WatermarkTracker tracker = new WatermarkTracker();
        List<Long> seen = new ArrayList<>();
        // Records the watermark while the delegate runs. With offsets 5, 3, 8 it holds the lower
        // of old and new (5, 3, 3), then becomes the entry's offset afterwards.
        tracker.delegate = (scope, entry) -> seen.add(tracker.watermark.offset);
        for (long offset : new long[] {5, 3, 8}) {
            tracker.track(null, new Entry(new Position(offset)));
            seen.add(tracker.watermark.offset);
        }
        assertEquals(List.of(5L, 5L, 3L, 3L, 3L, 8L), seen);
    }

    @Test
    public void actionRunnableSetsStateOrCompletes() {
        List<String> calls = new ArrayList<>();
        ActionTarget target = new ActionTarget() {
            @Override
            public void setState(boolean state) {
                calls.add("state " + state);
            }

            @Override
            public void complete() {
                calls.add("complete");
            }
        };
        new ActionRunnable(target, 0).run();
        new ActionRunnable(target, 1).run();
        // Code 0 calls setState(false) and code 1 calls complete.
        assertEquals(List.of("state false", "complete"), calls);
    }
}
