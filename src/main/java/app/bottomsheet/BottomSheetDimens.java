/*
 * Dimension resource ids for the sheet; sheetWidth sizes the sheet on tablet layouts.
 */
package app.bottomsheet;

import com.mirorix.appsend.R;

public final class BottomSheetDimens {
    public static final int sheetMinHeight = R.dimen.bottom_sheet_min_height;

    public static final int sheetWidth = R.dimen.bottom_sheet_width;
}
