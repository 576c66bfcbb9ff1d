package unnamed;

/** The state of a data store not yet read. */
public final class ErrorResultMarker extends FlowResult {
}
