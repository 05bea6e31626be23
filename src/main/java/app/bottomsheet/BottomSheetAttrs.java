/*
 * Holds the three theme attribute ids that BottomSheetBuilder looks up, in this order, for item
 * colors.
 */
package app.bottomsheet;

import com.mirorix.appsend.R;

public final class BottomSheetAttrs {
    public static final int itemTextColorAttr = R.attr.sheetItemTextColor;
    public static final int itemIconAttr = R.attr.sheetItemIcon;
    public static final int itemBackgroundAttr = R.attr.sheetItemBackground;
}
