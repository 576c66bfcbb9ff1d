package unnamed;

/** Joins a scope's context with a flow's own. */
public final class ContextCombiner {
    public static ContextDispatcher combine(ContextDispatcher scopeContext, ContextDispatcher context, boolean newCoroutine) {
        return scopeContext.plus(context);
    }
}
