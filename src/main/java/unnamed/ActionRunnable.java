/*
 * Runs one of two actions on its target: kind 0 sets the target's state to false, and any other
 * kind calls complete on it.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final ActionTarget target;

    public ActionRunnable(ActionTarget action, int kind) {
        this.kind = kind;
        this.target = action;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                target.setState(false);
                break;
            default:
                target.complete();
                break;
        }
    }
}
