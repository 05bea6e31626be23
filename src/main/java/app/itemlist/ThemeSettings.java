package app.itemlist;

/**
 * Exposes only the dark-theme flag.
 */
public interface ThemeSettings {

    boolean isDarkTheme();
}
