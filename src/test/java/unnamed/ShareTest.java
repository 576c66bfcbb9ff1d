/*
 * Tests the share task: a successful share starts a chooser and sends no reply, and a failed share
 * resets the status and answers with an error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.roozegar.webketab.DartSide;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShareViewModel viewModel = new ShareViewModel(activity);
    private final DartSide result = new DartSide();

    /**
     * Runs the share task synchronously with a session that reports to DartSide and is bound to
     * this view model.
     */
    private void share(Map<String, String> args) {
        new SuspendLambdaTask(viewModel, new ShareSession(result, viewModel), args, null).invoke(new ContextDispatcher(null), new Continuation() { });
    }

    @Test
    public void startsAChooserForTheText() {
        // The expected chooser wraps an ACTION_SEND of text/plain carrying the text and subject,
        // and no reply is recorded.
        share(Map.of("text", "salam", "subject", "ketab"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", "salam", "ketab", List.of()),
                List.of(chooser.getAction(), sent.getAction(), sent.getType(), sent.getStringExtra(Intent.EXTRA_TEXT),
                        sent.getStringExtra(Intent.EXTRA_SUBJECT), result.replies));
    }

    @Test
    public void aFailedShareResetsTheStatusAndAnswersTheError() {
        // A pending result is set first so the test can check that the failure clears it.
        viewModel.holder.pending = result;
        // With no text argument, no activity may start, finished must become true, and the reply's
        // error code must be "Share failed".
        share(Map.of("subject", "ketab"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(true, null, List.of("error Share failed")),
                Arrays.asList(viewModel.holder.finished.get(), viewModel.holder.pending, result.replies));
    }
}
