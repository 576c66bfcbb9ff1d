package unnamed;

/** The caller's transform of a flow's values. */
public interface Collector {
    Object apply(Object value);
}
