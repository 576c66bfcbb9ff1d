package unnamed;

/** A suspended call's continuation; the blocking runtime only passes it along. */
public interface Continuation {
}
