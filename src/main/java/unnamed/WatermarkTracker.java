package unnamed;

public final class WatermarkTracker {
    public Recorder delegate;
    public Position watermark;

    // While the delegate records, the watermark is the lower of the current one and the entry's
    // position; afterwards it is the entry's position.
    public final void track(Scope scope, Entry record) {
        Position watermark = record.position();
        // Ties keep the current watermark; only a strictly lower position replaces it.
        this.watermark = watermark.compareTo(this.watermark) < 0 ? watermark : this.watermark;

        this.delegate.record(scope, record);
        this.watermark = watermark;
    }

}
