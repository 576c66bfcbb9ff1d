package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Shares from an activity: its dispatcher, its share status, and the start of a chooser. */
public final class ShareViewModel {
    public final Activity activity;
    public final ShareDispatcher dispatcher = new ShareDispatcher();
    public final ShareStatusHolder holder = new ShareStatusHolder();

    public ShareViewModel(Activity activity) {
        this.activity = activity;
    }

    public static void handleIntent(ShareViewModel viewModel, Intent intent) {
        viewModel.activity.startActivity(Intent.createChooser(intent, null));
    }
}
