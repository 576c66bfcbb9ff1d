package unnamed;

/** Extra arguments for creating a view model. */
public interface CreationExtras {
}
