package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException

/** Rethrows the error of a failed result or future. */
object ResultChecker {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is FailureBox) throw result.exception
    }

    @JvmStatic
    fun join(future: CompletableFuture<*>): Any? = try {
        future.join()
    } catch (e: CompletionException) {
        throw e.cause ?: e
    }
}
