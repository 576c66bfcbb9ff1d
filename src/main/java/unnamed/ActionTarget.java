package unnamed;

/** What an ActionRunnable acts on. */
public interface ActionTarget {
    void setState(boolean state);

    void complete();
}
