package unnamed;

/** A share call: the result it answers and the view model whose status it binds. */
public final class ShareSession {
    public final ShareLogger reporter;
    public final ShareViewModel statusBinding;

    public ShareSession(ShareLogger reporter, ShareViewModel statusBinding) {
        this.reporter = reporter;
        this.statusBinding = statusBinding;
    }
}
