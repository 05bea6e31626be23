package app.bottomsheet;

/**
 * Raw id resource value, used as-is without a lookup by name.
 */
public final class BottomSheetIds {
    public static final int contentLayoutId = 2131361796;
}
