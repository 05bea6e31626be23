/*
 * Exposes the fragment_holder view id from R as the constant ID.
 */
package app.state;

import com.mirorix.appsend.R;

public final class ResourceIds {

    public static final int ID = R.id.fragment_holder;
}
