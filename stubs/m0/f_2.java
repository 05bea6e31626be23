package m0;

/**
 * Stands for the Play-services GoogleApiClient's listener types under their minified names
 * (for the in-tree signin package).
 */
public final class f_2 {

    private f_2() {
    }

    /** Stands for GoogleApiClient.ConnectionCallbacks. */
    public interface a_2 {
    }

    /** Stands for GoogleApiClient.OnConnectionFailedListener. */
    public interface b_2 {
    }
}
