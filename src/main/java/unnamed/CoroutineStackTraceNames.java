/*
 * A static initializer sets debugFlag to 0 and builds an artificial stack frame named
 * "_COROUTINE." plus the simple name of ContextCombiner. It then resolves the canonical names of
 * BaseContinuation and of this class, using fixed Kotlin class-name strings whenever a lookup
 * fails.
 */
package unnamed;

/** Resolves the class names used when recovering coroutine stack traces. */
public abstract class CoroutineStackTraceNames {
    /**
     * Assigned only in the static block, where it is always 0.
     */
    public static final int debugFlag;


    static {
        debugFlag = 0;
        // The top frame of a fresh exception is this initializer itself, which supplies the file
        // name and line number given to the artificial frame.
        Throwable e = new Exception();
        String simpleName = ContextCombiner.class.getSimpleName();
        StackTraceElement stackTraceElement = e.getStackTrace()[0];
        String fileName = stackTraceElement.getFileName();
        int lineNumber = stackTraceElement.getLineNumber();
        StackTraceElement artificialFrame = new StackTraceElement("_COROUTINE.".concat(simpleName), "_", fileName, lineNumber);
        Object baseContinuationName;
        // A throwing lookup is captured as a FailureBox rather than aborting class initialization;
        // exceptionOrNull then detects it, and the hard-coded name is used instead.
        try {
            baseContinuationName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable t) {
            baseContinuationName = new FailureBox(t);
        }
        String baseContinuationClass = (String) (ResultUnwrapper.exceptionOrNull(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object stackTraceRecoveryName;
        try {
            stackTraceRecoveryName = CoroutineStackTraceNames.class.getCanonicalName();
        } catch (Throwable t) {
            stackTraceRecoveryName = new FailureBox(t);
        }
        String stackTraceRecoveryClass = (String) (ResultUnwrapper.exceptionOrNull(stackTraceRecoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : stackTraceRecoveryName);
    }
}
