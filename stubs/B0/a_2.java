package B0;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stands for the Play-services sign-in client under its minified name (for the in-tree signin
 * package): it never connects or signs anyone in.
 */
public class a_2 implements m0.a_2.f_2 {

    /**
     * Every argument is ignored here. The real client keeps its callbacks and calls them.
     */
    public a_2(Context context, Looper looper, boolean requiresSignIn, o0.d_2 clientSettings, Bundle options,
            m0.f_2.a_2 connectionCallbacks, m0.f_2.b_2 connectionFailedListener) {
    }

    /** The client's options from its settings (createBundleFromClientSettings). */
    public static Bundle j0(o0.d_2 clientSettings) {
        Bundle bundle = new Bundle();
        bundle.putString("account_name", clientSettings.accountName);
        return bundle;
    }
}
