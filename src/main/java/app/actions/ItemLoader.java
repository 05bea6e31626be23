/*
 * Turns id strings into ActionItems, reporting integer progress to a callback, and formats long
 * timestamps as text.
 */
package app.actions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ItemLoader {
   String formatTimestamp(long timestamp);

   List<ActionItem> loadItems(List<String> ids, Function1<? super Integer, Unit> onProgress);
}
