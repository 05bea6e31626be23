package app.net;

/**
 * A named task that says how long to wait before its next run.
 */
public abstract class BaseTask {

    /**
     * These fields are package-private and final, so only code in app.net reads them, and they
     * never change after construction.
     */
    final String tag;

    final boolean isRunning;

    public BaseTask(String tag,
            boolean isRunning) {
        this.tag = tag;
        this.isRunning = isRunning;
    }

    public abstract long getDelay();
}
