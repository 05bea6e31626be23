package app.itemlist;

/**
 * Supplies the app list's labels, its rows' status texts and byte sizes.
 */
public interface StringProvider {

    String getTitle();

    String getSubtitle();

    String getEmptyMessage();

    String getErrorMessage();

    String getRetryLabel();

    String formatBytes(long bytes);

    String downloadingText();

    String pausedText();

    String errorText();

    String warningText();

    String unavailableText();
}
