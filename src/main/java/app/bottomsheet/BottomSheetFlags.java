/*
 * Boolean resource ids that switch tablet width and half-height peeking on or off.
 */
package app.bottomsheet;

import com.mirorix.appsend.R;

public final class BottomSheetFlags {

    public static final int centerSheetFlag = R.bool.bottom_sheet_center;
    public static final int tabletLayoutFlag = R.bool.bottom_sheet_tablet;

}
