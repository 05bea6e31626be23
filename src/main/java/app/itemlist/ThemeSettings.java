package app.itemlist;

/**
 * Exposes only the enabled flag.
 */
public interface ThemeSettings {

    boolean isEnabled();
}
