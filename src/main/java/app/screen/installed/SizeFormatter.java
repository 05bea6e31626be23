/*
 * Formats long sizes, times and counts as display strings.
 */
package app.screen.installed;

public interface SizeFormatter {

    String formatSize(long size);

    String formatTime(long time);

    String formatCount(long count);
}
