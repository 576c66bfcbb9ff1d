package unnamed;

import java.nio.ByteBuffer;

/** Receives the binary reply of a message sent to the framework. */
public interface ReplyHandler {
    void onReply(ByteBuffer reply);
}
