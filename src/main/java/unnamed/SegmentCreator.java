/*
 * Serves as a two-argument function reference to createSegment, held in one static instance.
 * invoke turns a numeric id and a previous segment into a new SemaphoreSegment whose third
 * argument is 0.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements SuspendFunction2 {

    public static final SegmentCreator segmentCreator = new SegmentCreator(2, SemaphoreSegmentKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 may be any Number and is narrowed through longValue.
        long id = ((Number) p1).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) p2;
        return new SemaphoreSegment(id, prev, 0);
    }
}
