package unnamed;

/** A segment of a linked queue, with its id and the segment before it. */
public class Segment {
    public final long id;
    public final Segment prev;

    public Segment(long id, Segment prev, int pointers) {
        this.id = id;
        this.prev = prev;
    }
}
