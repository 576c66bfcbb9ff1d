/*
 * Keeps the last layout per activity in a WeakHashMap and a list of bindings, with every method
 * synchronized on the client. register replays a known layout to a new callback through its
 * executor. onLayoutChanged stores the layout and passes it to every binding of that activity.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** Window-layout backend: reports each activity's layout to the callbacks registered for it. */
public final class ShareApiClient {
    public final ArrayList<ActivityBinding> bindings = new ArrayList<>();
    private final WeakHashMap<Activity, Presenter> layouts = new WeakHashMap<>();

    public synchronized void register(Activity activity, ShareIntentFactory executor, ShareCallback callback) {
        ActivityBinding binding = new ActivityBinding(activity, executor, callback);
        binding.presenter = layouts.get(activity);
        bindings.add(binding);
        if (binding.presenter != null) {
            // A new binding gets a layout only if one was reported for its activity before it
            // registered.
            executor.execute(() -> callback.accept(binding.presenter));
        }
    }

    public synchronized void unregister(ShareCallback callback) {
        // Removes every binding whose callback is this exact object, for any activity.
        bindings.removeIf(binding -> binding.callbacks == callback);
    }

    public synchronized void onLayoutChanged(Activity activity, Presenter layout) {
        layouts.put(activity, layout);
        for (ActivityBinding binding : bindings) {
            if (binding.activity == activity) {
                binding.presenter = layout;
                // Here the callback is called directly on the reporting thread, not through the
                // binding's executor.
                binding.callbacks.accept(layout);
            }
        }
    }
}
