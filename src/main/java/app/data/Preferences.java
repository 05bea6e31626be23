/*
 * Reports whether the dark theme is turned on.
 */
package app.data;

public interface Preferences {

    boolean isDarkThemeEnabled();
}
