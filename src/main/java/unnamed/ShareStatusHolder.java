package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a share has finished, and the result still waiting for it. */
public final class ShareStatusHolder {
    public final AtomicBoolean finished = new AtomicBoolean();
    public ShareLogger pending;
}
