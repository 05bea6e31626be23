package app.itemlist;

/**
 * Supplies labels for relative times and date formatting.
 */
public interface StringProvider {

    String getJustNow();

    String getEarlier();

    String getNever();

    String getToday();

    String getYesterday();

    String formatDate(long date);
}
