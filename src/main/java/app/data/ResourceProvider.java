package app.data;

/**
 * Supplies display strings, so callers hold no text of their own.
 */
public interface ResourceProvider {

    String getTitle();

    String getSubtitle();

    String getHint();

    String formatMessage(String message);
}
