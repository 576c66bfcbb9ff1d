package unnamed;

/** The saved state of a view whose superclass saved none. */
public final class EmptyState extends ViewSavedState {
}
