package unnamed;

/** Creates view models. */
public interface ModelFactory {
    Model create(Class clazz, CreationExtras extras);
}
