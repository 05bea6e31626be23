package app.bottomsheet;

import com.mirorix.appsend.R;

/**
 * View ids of the built sheet: the view the builder always hides, and the dialog's sheet container.
 */
public final class BottomSheetViews {
    public static final int hiddenView = R.id.bottom_sheet_hidden;
    /**
     * The material library's id for the sheet view inside a BottomSheetDialog.
     */
    public static final int sheetContainer = com.google.android.material.R.id.design_bottom_sheet;
}
