// Stand-in: the minified name K4.g_2 that the factories take their inputs as; it is
// dagger.internal.Provider (com.google.dagger:dagger), handed on unchanged.
package K4;

public interface g_2<T> extends dagger.internal.Provider<T> {
}
