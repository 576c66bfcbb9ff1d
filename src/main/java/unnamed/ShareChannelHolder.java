package unnamed;

/** Holds the window-layout backend that layout flows register with. */
public final class ShareChannelHolder {
    public final ShareApiClient client;

    public ShareChannelHolder(ShareApiClient client) {
        this.client = client;
    }
}
