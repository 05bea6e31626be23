package app.bottomsheet;

import com.mirorix.appsend.R;

/**
 * The id resource of the sheet's content layout.
 */
public final class BottomSheetIds {
    public static final int contentLayoutId = R.id.bottom_sheet_content;
}
