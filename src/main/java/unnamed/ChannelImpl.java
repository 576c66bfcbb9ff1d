/*
 * Every method locks the channel and waits on its monitor, and each change to the buffer or the
 * closed state calls notifyAll so blocked senders and receivers check again. After a close, a
 * receiver drains the buffered elements first and only then gets the ChannelClosedWrapper.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;

/** A closable channel with a bounded buffer, whose send and receive block. */
public final class ChannelImpl {
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    private final int capacity;
    private ChannelClosedWrapper closed;

    public ChannelImpl(int capacity) {
        this.capacity = capacity;
    }

    public synchronized Object trySend(Object element) {
        if (closed != null) {
            return closed;
        }
        // A full buffer returns a ChannelOpenMarker, which tells send to wait; with capacity 0
        // every trySend on an open channel returns it.
        if (buffer.size() >= capacity) {
            return new ChannelOpenMarker();
        }
        buffer.add(element);
        notifyAll();
        return UnitSingleton.unit;
    }

    public synchronized void send(Object element) {
        Object sent;
        // trySend re-enters the same monitor, and the loop waits until space frees or the channel
        // closes.
        while ((sent = trySend(element)) instanceof ChannelOpenMarker) {
            pause();
        }
        if (sent instanceof ChannelClosedWrapper) {
            throw new ChannelClosedException("Channel was closed");
        }
    }

    public synchronized Object receive() {
        while (buffer.isEmpty() && closed == null) {
            pause();
        }
        notifyAll();
        return buffer.isEmpty() ? closed : buffer.poll();
    }

    public synchronized void close(Throwable cause) {
        // Only the first close counts; a later cause is dropped.
        if (closed == null) {
            closed = new ChannelClosedWrapper(cause);
        }
        notifyAll();
    }

    public synchronized void awaitClosed() {
        while (closed == null) {
            pause();
        }
    }

    private void pause() {
        try {
            wait();
        } catch (InterruptedException e) {
            // An interrupt during a wait comes out as a CancellationException.
            throw new CancellationException();
        }
    }
}
