package sheetutil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Closes a sheet after a selection: hiding is allowed first, so a sheet that cannot be swiped
 * away closes as well.
 */
public final class SheetHelper {

    public static void hideSheet(BottomSheetBehavior<?> behavior) {
        // Must come first, because a sheet that is not hideable will not take STATE_HIDDEN.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
