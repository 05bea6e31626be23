package sheetitems;

import android.view.MenuItem;

/**
 * Told which item of a menu sheet was tapped.
 */
public interface OnItemSelectedListener {

    /**
     * Never called for title rows, which get no click listener.
     */
    void onItemSelected(MenuItem item);
}
