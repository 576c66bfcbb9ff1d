package unnamed;

/** How a producer coroutine starts. */
public enum BufferPolicy {
    ATOMIC
}
