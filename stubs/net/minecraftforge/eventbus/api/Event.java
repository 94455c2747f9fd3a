// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on an {@link IEventBus}: cancel flag and result. */
public class Event {
    /** Outcome of a result-bearing event; DEFAULT leaves the vanilla decision. */
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    /** Whether this event type may be canceled (subclasses that can say so). */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Cancels the event; only cancelable events accept it. */
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Event " + getClass().getName() + " is not cancelable");
        }
        this.canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        this.result = value;
    }
}
