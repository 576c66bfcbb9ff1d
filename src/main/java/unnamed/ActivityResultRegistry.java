/*
 * Gives each registered key a request code and keeps its contract and callback. When a result
 * arrives, the entries with that code are searched, and the parsed result reaches a key's callback
 * only while that key is in launchedKeys. Subclasses start the activity in onLaunch.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Registers result launchers and hands each launched key's result to its callback. */
public abstract class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    private final HashMap<String, ActivityResultContract> contracts = new HashMap<>();
    private final HashMap<String, ResultCallback> callbacks = new HashMap<>();

    public abstract void onLaunch(int requestCode, ActivityResultContract contract, Object input);

    public final ActivityLauncher register(String key, ActivityResultContract contract, ResultCallback callback) {
        // Codes count up from 0 in registration order, so the third new key gets 2. A key
        // registered again keeps its map position but gets the current size as its code; with keys
        // a and b, a becomes 2.
        keyToRequestCode.put(key, keyToRequestCode.size());
        contracts.put(key, contract);
        callbacks.put(key, callback);
        return new ActivityLauncher(this, key, contract);
    }

    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : keyToRequestCode.entrySet()) {
            String key = entry.getKey();
            // remove both tests and consumes the launch, so a second result for the same key is
            // ignored until the key is launched again.
            if (entry.getValue() == requestCode && launchedKeys.remove(key)) {
                callbacks.get(key).onActivityResult(contracts.get(key).parseResult(resultCode, data));
            }
        }
    }
}
