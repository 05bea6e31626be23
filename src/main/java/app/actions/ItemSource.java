package app.actions;

import app.items.ListItem;
import app.posts.Comment;

import java.util.List;

/**
 * Source of list items, looked up either by comment or as the full list.
 */
public interface ItemSource {
   ListItem getItemFor(Comment comment);

   List<ListItem> getItems();
}
