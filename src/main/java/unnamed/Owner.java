package unnamed;

/** The owner of an indexed reference. */
public interface Owner {
}
