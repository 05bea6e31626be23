package app.actions;

import java.util.List;

/**
 * Loads items by id, reporting progress through the callback.
 */
public interface ItemLoader {
   String formatTimestamp(long timestamp);

   List<ItemModel> loadItems(List<String> ids, w5.l_2<? super Integer, k5.r_2> onProgress);
}
