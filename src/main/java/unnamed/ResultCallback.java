package unnamed;

/** Receives the result of an activity started for a result. */
public interface ResultCallback {
    void onActivityResult(Object result);
}
