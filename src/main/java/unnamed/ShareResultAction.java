package unnamed;

/** Unregisters a layout callback once its flow is closed. */
public final class ShareResultAction implements Runnable {
    public final ShareChannelHolder holder;
    public final ShareCallback callback;

    public ShareResultAction(int kind, ShareChannelHolder holder, ShareCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        holder.client.unregister(callback);
    }
}
