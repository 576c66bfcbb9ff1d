package unnamed;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Handles the result of embedding a key event in the framework.
 */
public final class KeyReplyCallback implements ReplyHandler {
    public final KeyEventListener listener;

    /**
     * Creates a KeyReplyCallback instance.
     *
     * @param listener a function to call with a boolean result when the native code sends a value to
     *     us.
     */
    public KeyReplyCallback(KeyEventListener listener) {
        this.listener = listener;
    }

    // Receives a reply and calls the listener with the value in {@code reply}.
    @Override
    public final void onReply(ByteBuffer reply) {
        boolean result = false;
        if (reply != null) {
            ((Buffer) reply).rewind();
            // An empty reply counts as false, as a null one does.
            if (reply.capacity() != 0) {
                // Any nonzero first byte means true.
                result = reply.get() != 0;
            }
        } else {
            Log.w("KeyEmbedderResponder", "A null reply was received when sending a key event to the framework.");
        }
        this.listener.onResult(result);
    }
}
