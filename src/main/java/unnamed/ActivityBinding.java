/*
 * Holds an activity, its share callbacks and a presenter field that is not set by the constructor
 * and is assigned later.
 */
package unnamed;

import android.app.Activity;

public final class ActivityBinding {
    public ActivityBinding(Activity activity, ShareIntentFactory intentFactory, ShareCallback callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public Presenter presenter;
    public final Activity activity;
    public final ShareCallback callbacks;
}
