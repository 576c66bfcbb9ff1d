package unnamed;

/**
 * Implementation of {@link ModelFactory} that always creates a new {@link ModelImpl}.
 */
public final class ViewModelProviderFactory implements ModelFactory {
    @Override
    public final Model create(Class clazz, CreationExtras extras) {
        // The class and extras are ignored; every call returns a new instance.
        return new ModelImpl();
    }

}
