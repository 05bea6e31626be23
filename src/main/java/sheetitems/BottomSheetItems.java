package sheetitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.widget.TextViewCompat;

import com.mirorix.appsend.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu sheet: the visible items of a menu, then the items and titles added one by
 * one with the colors they were given; shown as a list (mode 0) or a grid (mode 1).
 */
public class BottomSheetItems {

    /**
     * Column count in grid mode (mode 1). List mode uses a single column.
     */
    private static final int GRID_COLUMNS = 3;

    /**
     * One row. For a title, color is its text color; for an item, its background.
     */
    public static final class Entry {
        final MenuItem item;
        final boolean title;
        final int color;
        final int colorRes;
        /**
         * A tint of -1 means the row has none, and createView falls back to iconColor. A resolved
         * 0 leaves the icon untinted.
         */
        final int tint;

        Entry(MenuItem item, boolean title, int color, int colorRes, int tint) {
            this.item = item;
            this.title = title;
            this.color = color;
            this.colorRes = colorRes;
            this.tint = tint;
        }
    }

    private final Context context;
    /**
     * Builds real MenuItems for added rows, so the listener receives the same type for every row.
     */
    private final MenuBuilder added;
    private final List<Entry> items = new ArrayList<>();
    private Menu menu;
    private int mode;

    public BottomSheetItems(Context context) {
        this.context = context;
        added = new MenuBuilder(context);
    }

    public void addItem(int id, String title, Drawable icon, int color, int colorRes, int tint) {
        items.add(new Entry(added.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon), false, color, colorRes, tint));
    }

    public void addTitle(int id, String title, Drawable icon, int color) {
        // Titles get no background resource and tint -1, so their icon takes iconColor.
        items.add(new Entry(added.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon), true, color, 0, -1));
    }

    public List<Entry> getItems() {
        // Returns the live list, so changes to it change what createView shows.
        return items;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The menu's items take the colors given here, added rows keep their own. An icon is tinted
     * with its row's tint, or with iconColor while the tint is -1; a color of 0 leaves the look of
     * the row layout (itemLayout, a TextView, or the default for the mode).
     */
    public View createView(int textColor, int headerStyle, int iconColor, int itemLayout, int itemColor,
            int itemColorRes, int itemTint, OnItemSelectedListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sheet = inflater.inflate(R.layout.bottom_sheet_menu, null);
        GridLayout grid = sheet.findViewById(R.id.bottom_sheet_items);
        grid.setColumnCount(mode == 1 ? GRID_COLUMNS : 1);
        List<Entry> rows = new ArrayList<>();
        // The menu's visible items come first. Hidden items are skipped, and a null menu adds
        // none.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible())
                rows.add(new Entry(menu.getItem(i), false, itemColor, itemColorRes, itemTint));
        }
        // Added rows follow in the order they were added.
        rows.addAll(items);
        for (Entry row : rows) {
            // In grid mode only items become cells; titles stay full-width rows.
            boolean cell = mode == 1 && !row.title;
            // A given itemLayout overrides both defaults and must inflate to a TextView, or the
            // cast fails.
            int layout = itemLayout != 0 ? itemLayout
                    : cell ? R.layout.bottom_sheet_grid_item : R.layout.bottom_sheet_list_item;
            TextView view = (TextView) inflater.inflate(layout, grid, false);
            view.setText(row.item.getTitle());
            Drawable icon = row.item.getIcon();
            int tint = row.tint != -1 ? row.tint : iconColor;
            if (icon != null && tint != 0) {
                // mutate() keeps this tint off other users of the same drawable state.
                icon = icon.mutate();
                icon.setTint(tint);
            }
            // Cells put the icon above the text; list rows put it at the start.
            if (cell) view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null);
            else view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            if (row.title) {
                if (headerStyle != 0) TextViewCompat.setTextAppearance(view, headerStyle);
                // A title's own color wins, then textColor. If both are 0, the layout's color
                // stays.
                if (row.color != 0 || textColor != 0) view.setTextColor(row.color != 0 ? row.color : textColor);
                // Titles get no background and no click listener, so they can never be selected.
                view.setBackground(null);
            } else {
                if (textColor != 0) view.setTextColor(textColor);
                // A color resource wins over a plain color when both are set.
                if (row.colorRes != 0) view.setBackgroundResource(row.colorRes);
                else if (row.color != 0) view.setBackgroundColor(row.color);
                MenuItem item = row.item;
                view.setOnClickListener(v -> listener.onItemSelected(item));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, row.title ? grid.getColumnCount() : 1, 1f));
            // Width 0 lets the column weight decide the width.
            params.width = 0;
            // Keeps the height the row layout declares, since the new params would drop it.
            params.height = view.getLayoutParams().height;
            grid.addView(view, params);
        }
        return sheet;
    }
}
