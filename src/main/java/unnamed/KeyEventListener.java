package unnamed;

/** Told whether the framework handled a key event. */
public interface KeyEventListener {
    void onResult(boolean handled);
}
