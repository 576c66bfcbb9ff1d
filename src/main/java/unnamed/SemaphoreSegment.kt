package unnamed

/** A segment of a semaphore's queue of [segmentSize] cells. */
class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment(id, prev, pointers)

@JvmField
val segmentSize = 16
