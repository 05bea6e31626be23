/*
 * Style resource used for the dialog when the builder is given style 0.
 */
package app.bottomsheet;

import com.mirorix.appsend.R;

public final class BottomSheetTheme {
    public static final int bottomSheetStyle = R.style.BottomSheetMenu;
}
