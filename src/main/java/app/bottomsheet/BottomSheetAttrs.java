package app.bottomsheet;

/**
 * Read together by BottomSheetBuilder; obtainStyledAttributes expects ascending order, as listed.
 */
public final class BottomSheetAttrs {
    public static final int itemTextColorAttr = 2130968693;
    public static final int itemIconAttr = 2130968694;
    public static final int itemBackgroundAttr = 2130968695;
}
