/*
 * A Runnable that adds FLAG_SECURE to the activity's window when secure is true and clears the
 * flag otherwise. While the flag is set, the window's contents are kept out of screenshots and off
 * non-secure displays.
 */
package unnamed;

import android.view.WindowManager;

import com.roozegar.webketab.MainActivity;

/** Sets or clears FLAG_SECURE on the activity's window. */
public final class SecureFlagSetter implements Runnable {
    public final MainActivity activity;
    public final boolean secure;

    public SecureFlagSetter(MainActivity activity, boolean secure) {
        this.activity = activity;
        this.secure = secure;
    }

    @Override
    public void run() {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
