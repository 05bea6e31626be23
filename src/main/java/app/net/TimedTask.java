/*
 * A BaseTask whose getDelay runs the stored callback on every call and then returns -1.
 */
package app.net;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TimedTask extends BaseTask {

    final Function0<Unit> callback;

    public TimedTask(String tag,
            boolean isRunning,
            Function0<Unit> callback) {
        super(tag, isRunning);
        this.callback = callback;
    }

    @Override
    public long getDelay() {
        // The callback runs before the return, so any exception it throws ends getDelay.
        callback.invoke();
        return -1L;
    }
}
