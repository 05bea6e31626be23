package app.bottomsheet;

/**
 * Boolean resource ids for the tablet width and the half-height peek.
 */
public final class BottomSheetFlags {

    public static final int centerSheetFlag = 2131034118;
    public static final int tabletLayoutFlag = 2131034122;

}
