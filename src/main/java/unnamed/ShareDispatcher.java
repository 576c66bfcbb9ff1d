package unnamed;

import java.util.concurrent.Executors;

/** The share view model's dispatcher, with a thread of its own. */
public final class ShareDispatcher extends ContextDispatcher {
    public ShareDispatcher() {
        super(Executors.newSingleThreadExecutor());
    }
}
