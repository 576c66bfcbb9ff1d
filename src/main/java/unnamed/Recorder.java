package unnamed;

/** Records an entry in a scope. */
public interface Recorder {
    void record(Scope scope, Entry entry);
}
