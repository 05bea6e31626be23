// Stand-in: the minified name K4.d_2 that the generated-style factories implement; it is
// dagger.internal.Factory (com.google.dagger:dagger), handed on unchanged.
package K4;

public interface d_2<T> extends g_2<T>, dagger.internal.Factory<T> {
}
