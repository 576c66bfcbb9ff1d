package unnamed;

/** The view model the factory creates. */
public final class ModelImpl implements Model {
}
