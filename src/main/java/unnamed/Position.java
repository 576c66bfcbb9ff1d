package unnamed;

/** A position in a log; lower than no position at all. */
public final class Position implements Comparable<Position> {
    public final long offset;

    public Position(long offset) {
        this.offset = offset;
    }

    @Override
    public int compareTo(Position other) {
        return other == null ? -1 : Long.compare(offset, other.offset);
    }
}
