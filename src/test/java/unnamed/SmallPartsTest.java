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
    static final class ListState extends ViewSavedState {
        ListState(Parcelable superState) {
            super(superState);
        }

        ListState(Parcel source) {
            super(source, ListState.class.getClassLoader());
        }
    }

    @Test
    public void keyReplyAnswersWhetherTheEventWasHandled() {
        List<Boolean> results = new ArrayList<>();
        KeyReplyCallback callback = new KeyReplyCallback(results::add);
        callback.onReply(ByteBuffer.wrap(new byte[] {1}));
        callback.onReply(ByteBuffer.wrap(new byte[] {0}));
        callback.onReply(ByteBuffer.allocate(0));
        callback.onReply(null);
        assertEquals(List.of(true, false, false, false), results);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("KeyEmbedderResponder").get(0).type);
    }

    @Test
    public void growableArrayGrowsKeepingItsItemsAndSegmentsChain() {
        GrowableArray array = new GrowableArray(2);
        SemaphoreSegment first = new SemaphoreSegment(0, null, 0);
        array.set(0, first);
        SemaphoreSegment next = (SemaphoreSegment) SegmentCreator.segmentCreator.invoke(5L, first);
        array.set(5, next);
        assertEquals(6, array.size());
        assertSame(first, array.get(0));
        assertSame(next, array.get(5));
        assertNull(array.get(9));
        assertEquals(5L, next.id);
        assertSame(first, next.prev);
    }

    @Test
    public void savedStateKeepsItsSuperStateThroughAParcel() {
        Bundle inner = new Bundle();
        inner.putString("page", "12");
        Parcel parcel = Parcel.obtain();
        new ListState(inner).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("12", ((Bundle) new ListState(parcel).superState).getString("page"));
        assertThrows(IllegalArgumentException.class, () -> new ListState((Parcelable) null));
    }

    @Test
    public void creatorReadsOnlyTheEmptyState() {
        Parcel empty = Parcel.obtain();
        ViewSavedState.EMPTY_STATE.writeToParcel(empty, 0);
        empty.setDataPosition(0);
        assertSame(ViewSavedState.EMPTY_STATE, ViewSavedState.CREATOR.createFromParcel(empty));
        Parcel full = Parcel.obtain();
        new ListState(new Bundle()).writeToParcel(full, 0);
        full.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> ViewSavedState.CREATOR.createFromParcel(full));
    }

    @Test
    public void watermarkIsTheLowerPositionWhileRecording() {
        WatermarkTracker tracker = new WatermarkTracker();
        List<Long> during = new ArrayList<>();
        tracker.delegate = (scope, entry) -> during.add(tracker.watermark.offset);
        long[] after = new long[3];
        long[] offsets = {5, 3, 8};
        for (int i = 0; i < 3; i++) {
            tracker.track(null, new Entry(new Position(offsets[i])));
            after[i] = tracker.watermark.offset;
        }
        assertEquals(List.of(5L, 3L, 3L), during);
        assertEquals(List.of(5L, 3L, 8L), List.of(after[0], after[1], after[2]));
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
        assertEquals(List.of("state false", "complete"), calls);
    }
}
