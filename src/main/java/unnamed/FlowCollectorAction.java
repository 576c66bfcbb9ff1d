/*
 * Works in one of two modes. Without args it is a predicate on FlowValue versions compared with
 * the start value's. With args it builds an ACTION_SEND text/plain intent from the text and an
 * optional subject.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

/** True for a FlowValue not newer than the start value; in its share form, builds a text share intent. */
public final class FlowCollectorAction implements SuspendFunction2 {
    public final Object start;
    public final Map<?, ?> args;

    public FlowCollectorAction(Object start, Continuation continuation, int kind) {
        this.start = start;
        this.args = null;
    }

    public FlowCollectorAction(ShareViewModel viewModel, Map<?, ?> args, Continuation continuation) {
        this.start = viewModel;
        this.args = args;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        if (args == null) {
            // With a start at version 2, versions 1 and 2 give true, and version 3 or any value
            // that is not a FlowValue gives false.
            return p1 instanceof FlowValue && ((FlowValue) p1).version <= ((FlowValue) start).version;
        }
        String text = (String) args.get("text");
        // Missing or empty text throws before any intent is built; a missing subject is simply
        // left off.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Non-empty text expected");
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (args.get("subject") != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, (String) args.get("subject"));
        }
        return intent;
    }
}
