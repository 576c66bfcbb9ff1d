package unnamed;

import java.util.concurrent.Executor;

/** An executor that runs each task in place. */
public final class ShareIntentFactory implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
