/*
 * Bundles a result registry with the key and contract a launch needs; a launch looks up its
 * request code in the registry by that key.
 */
package unnamed;

public final class ActivityLauncher extends CoroutineBuilders {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        super(0);
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
