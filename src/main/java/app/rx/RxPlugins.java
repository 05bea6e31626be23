/*
 * Resolves Schedulers through optional hooks held in two volatile static fields. initIo calls the
 * given Callable directly when no init hook is set, and otherwise lets the hook produce the
 * Scheduler, rejecting a null result either way. onSchedule returns its argument unchanged unless
 * a schedule hook is set. Both reject a null argument, and any Throwable from a Callable or hook
 * leaves through ExceptionHelper.wrapOrThrow.
 */
package app.rx;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

public final class RxPlugins {

    private static volatile Function<Scheduler, Scheduler> onScheduleHook;

    private static volatile Function<Callable<Scheduler>, Scheduler> initIoHook;

    static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            // The NullPointerException thrown above for a null result is also caught here and
            // passes through wrapOrThrow.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static <T, R> R applyHook(Function<T, R> f,
            T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static Scheduler applyInitIoHook(Function<Callable<Scheduler>, Scheduler> f,
            Callable<Scheduler> scheduler) {
        Scheduler result = applyHook(f, scheduler);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static Scheduler initIo(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the volatile field once into a local makes the null check and the call use the
        // same hook, even if the field changes in between.
        Function<Callable<Scheduler>, Scheduler> f = initIoHook;
        if (f == null) {
            return callScheduler(scheduler);
        }
        return applyInitIoHook(f, scheduler);
    }

    public static Scheduler onSchedule(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onScheduleHook;
        if (f == null) {
            return scheduler;
        }
        return applyHook(f, scheduler);
    }
}
