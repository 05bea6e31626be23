/*
 * Lists five sort orders, and the entries field holds them as Kotlin EnumEntries.
 */
package app.screen.installed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {

    ASCENDING,
    DESCENDING,
    APP_SIZE,
    INSTALL_TIME,
    UPDATE_TIME;

    private static final EnumEntries<SortOrder> entries = EnumEntriesKt.enumEntries(SortOrder.values());
}
