package unnamed;

import android.content.Context;
import android.content.Intent;

/** Starts an activity with the given intent and reads back its result. */
public final class ActivityResultContract {
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
