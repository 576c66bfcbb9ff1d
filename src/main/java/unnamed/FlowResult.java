package unnamed;

import java.util.concurrent.CompletableFuture;

/** A state of a data store, linked to the state that follows it. */
public abstract class FlowResult {
    public final CompletableFuture<FlowResult> next = new CompletableFuture<>();
}
