package unnamed;

/** A window layout reported for an activity. */
public final class Presenter {
}
