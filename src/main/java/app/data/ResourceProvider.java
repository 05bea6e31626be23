/*
 * Supplies title, subtitle, empty-state and default-sender strings, and formats a message string.
 */
package app.data;

public interface ResourceProvider {

    String getTitleText();

    String getSubtitleText();

    String getEmptyText();

    String getFormattedMessage(String message);

    String getDefaultSender();
}
