package o0;

/**
 * Stands for the Play-services ClientSettings under its minified name (for the in-tree signin
 * package): the settings a client is built with; here only the account name.
 */
public final class d_2 {

    public final String accountName;

    public d_2(String accountName) {
        this.accountName = accountName;
    }
}
