// Stand-in: the minified name K4.f_2, dagger.internal.Preconditions; d(x) hands on to
// checkNotNullFromProvides (com.google.dagger:dagger).
package K4;

public final class f_2 {

    private f_2() {
    }

    public static <T> T d(T instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance);
    }
}
