package unnamed;

/** A recorded entry at a position. */
public final class Entry {
    private final Position position;

    public Entry(Position position) {
        this.position = position;
    }

    public Position position() {
        return position;
    }
}
