// Stand-in: the minified name J4.a_2, dagger.Lazy (com.google.dagger:dagger), handed on unchanged.
package J4;

public interface a_2<T> extends dagger.Lazy<T> {
}
