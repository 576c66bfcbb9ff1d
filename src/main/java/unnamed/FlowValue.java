package unnamed;

/** A data store's value, with the version it was stored at. */
public final class FlowValue extends FlowResult {
    public final Object value;
    public final int version;

    public FlowValue(Object value, int version) {
        this.value = value;
        this.version = version;
    }
}
