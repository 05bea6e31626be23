/*
 * Gives the full AppDetailItem list, or the item built for one Entry.
 */
package app.actions;

import app.appdetail.AppDetailItem;
import app.model.Entry;

import java.util.List;

public interface ItemSource {
   AppDetailItem getItemFor(Entry comment);

   List<AppDetailItem> getItems();
}
