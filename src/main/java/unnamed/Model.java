package unnamed;

/** A view model. */
public interface Model {
}
