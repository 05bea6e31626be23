/*
 * Gives the chosen sort order and whether user and system apps are shown.
 */
package app.screen.installed;

public interface InstalledFilter {

    SortOrder getSortOrder();

    boolean isShowUser();

    boolean isShowSystem();
}
