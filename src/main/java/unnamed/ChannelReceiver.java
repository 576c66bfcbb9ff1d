/*
 * A CompletableFuture whose await blocks until completion and rethrows a failure's own cause; the
 * constructor flag and initParent have no effect.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** A deferred result that a caller awaits. */
public final class ChannelReceiver extends CompletableFuture<Object> {
    public ChannelReceiver(boolean active) {
    }

    public void initParent(Object parent) {
    }

    public Object await(Continuation continuation) {
        return ResultChecker.join(this);
    }
}
