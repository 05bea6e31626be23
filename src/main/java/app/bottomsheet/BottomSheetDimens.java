package app.bottomsheet;

/**
 * Dimension resource ids; sheetWidth sets the tablet sheet width.
 */
public final class BottomSheetDimens {
    public static final int sheetMinHeight = 2131165267;

    public static final int sheetWidth = 2131165276;
}
