// Stand-in: the minified name K4.c_2, dagger.internal.DoubleCheck; b(provider) hands on to
// DoubleCheck.lazy (com.google.dagger:dagger) and returns it as J4.a_2.
package K4;

import J4.a_2;
import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class c_2 {

    private c_2() {
    }

    public static <T> a_2<T> b(g_2<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
