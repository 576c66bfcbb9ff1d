package unnamed;

/** The scope an entry is recorded in. */
public interface Scope {
}
