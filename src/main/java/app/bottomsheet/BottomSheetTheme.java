package app.bottomsheet;

/**
 * Dialog style the builder uses when it is given style 0.
 */
public final class BottomSheetTheme {
    public static final int bottomSheetStyle = 2131951909;
}
