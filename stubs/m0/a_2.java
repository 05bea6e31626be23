package m0;

import android.content.Context;
import android.os.Looper;

/**
 * Stands for the Play-services client API descriptor (Api) under its minified name, for the
 * in-tree signin package: a named API with the builder of its client and the key that tells the
 * clients apart. Nothing in the app builds a client through it.
 */
public class a_2<O extends a_2.d_2> {

    /**
     * This stub drops the name, builder and key, which the real Api keeps.
     */
    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
    }

    /** Stands for Api.AbstractClientBuilder: makes the API's client (buildClient). */
    public abstract static class a_3<C extends f_2, O> {
        public abstract C a(Context context, Looper looper, o0.d_2 clientSettings, O options,
                m0.f_2.a_2 connectionCallbacks, m0.f_2.b_2 connectionFailedListener);
    }

    /** Stands for Api.ApiOptions: the options an API takes. */
    public interface d_2 {
    }

    /** Stands for Api.Client: a connected client of an API. */
    public interface f_2 {
    }

    /** Stands for Api.ClientKey: identity of a client kind (compared by instance). */
    public static final class g_2<C extends f_2> {
    }
}
