/*
 * Bottom sheet dialog that shows the builder's content, hides itself after a selection, and
 * reports a cancel only when the sheet was hidden without a selection, dismiss() or cancel().
 * onStart() attaches the behavior and the state callback, so behavior is null until the dialog
 * starts, and hideSheet or selections made before then do nothing to the sheet. Reaching
 * STATE_HIDDEN always ends in the superclass dismiss. dismiss() after cancel() only starts that
 * hide, while any other dismiss() closes at once. Once itemSelected is true, further selections
 * are ignored.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheetitems.OnItemSelectedListener;
import sheetutil.SheetHelper;

public class MenuSheetDialog
        extends com.google.android.material.bottomsheet.BottomSheetDialog implements OnItemSelectedListener {

    /**
     * Set in onStart from the sheet container and null before that, which hideSheet and
     * onItemSelected check.
     */
    BottomSheetBehavior behavior;

    /**
     * Copy of the listener given to setOnCancelListener, used when the sheet is hidden by a swipe
     * or by hideSheet.
     */
    DialogInterface.OnCancelListener cancelListener;

    /**
     * Set after the first global layout when expanding on show; the expand listener removes itself
     * only once this is true.
     */
    boolean laidOut;
    /**
     * These flags record how the sheet is closing, so the hidden-state callback can tell a cancel
     * apart from a selection or an explicit dismiss.
     */
    boolean itemSelected;
    boolean dismissed;
    boolean cancelled;

    /**
     * Optional extra callback that receives every state and slide event before this dialog's own
     * handling.
     */
    BottomSheetBehavior.BottomSheetCallback userCallback;

    private AppBarLayout appBarLayout;
    private OnItemSelectedListener itemClickListener;

    private boolean expandOnShow;
    private boolean hideOnSelect;

    private BottomSheetBehavior.BottomSheetCallback behaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (userCallback != null) userCallback.onStateChanged(bottomSheet, newState);
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Detaching first keeps further state events from re-entering this path
                        // during the dismissal.
                        behavior.setBottomSheetCallback(null);
                        try {
                            // Calls the superclass dismiss, not the override, which after cancel()
                            // would call hideSheet again instead of closing.
                            MenuSheetDialog.super.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        // Reports a cancel only for a hide with no selection, dismiss() or
                        // cancel(); a swipe down with no item chosen calls the listener once.
                        if (!itemSelected && !dismissed && !cancelled && cancelListener != null)
                            cancelListener.onCancel(MenuSheetDialog.this);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    if (userCallback != null) userCallback.onSlide(bottomSheet, slideOffset);
                }
            };

    public MenuSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Posted so the height is read after layout: a 900 px tall sheet gets a 450 px peek. Needs
     * behavior to be set, which onStart does before calling it.
     */
    private void applyHalfPeekHeight(final View sheetContent) {
        sheetContent.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(sheetContent.getHeight() / 2);
            }
        });
    }

    /**
     * Pushes the sheet below the app bar by the bar's current height; callers need a non-null
     * appBarLayout that is already laid out.
     */
    private void applyTopMargin(final View sheetContent) {
        CoordinatorLayout.LayoutParams sheetParams = (CoordinatorLayout.LayoutParams)
                sheetContent.getLayoutParams();
        sheetParams.topMargin = appBarLayout.getHeight();
        sheetContent.setLayoutParams(sheetParams);
    }

    /**
     * Starts hiding the sheet, and behaviorCallback performs the actual dismissal; does nothing
     * before onStart.
     */
    public void hideSheet() {
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void setExpandOnShow(boolean expand) {
        this.expandOnShow = expand;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void setItemClickListener(OnItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Handles only the first selection. With hideOnSelect the hide goes through SheetHelper,
     * otherwise the state is set to hidden directly, and in both cases the click listener runs
     * afterwards.
     */
    @Override
    public void onItemSelected(MenuItem item) {
        if (!itemSelected) {
            if (behavior != null) {
                if (hideOnSelect) SheetHelper.hideSheet(behavior);
                else behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (itemClickListener != null)
                itemClickListener.onItemSelected(item);
            itemSelected = true;
        }
    }

    @Override
    public void cancel() {
        // Flagged first so behaviorCallback does not report this cancel to cancelListener a second
        // time.
        cancelled = true;
        super.cancel();
    }

    @Override
    public void dismiss() {
        dismissed = true;
        if (cancelled) hideSheet();
        else super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final FrameLayout container = (FrameLayout) findViewById(BottomSheetViews.sheetContainer);
        if (container != null) {
            behavior = BottomSheetBehavior.from(container);
            behavior.setBottomSheetCallback(behaviorCallback);
            // Hiding from expanded then goes straight to hidden instead of stopping at collapsed.
            behavior.setSkipCollapsed(true);
            // Repeats the tablet width on the container's own params.
            if (getContext().getResources().getBoolean(BottomSheetFlags.tabletLayoutFlag)) {
                CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) container.getLayoutParams());
                params.width = getContext().getResources().getDimensionPixelSize(BottomSheetDimens.sheetWidth);
                container.setLayoutParams(params);
            }
            if (appBarLayout != null) {
                // A height of 0 means the app bar is not laid out yet, so the margin waits for the
                // next layout pass and the listener removes itself after one run.
                if (appBarLayout.getHeight() == 0)
                    appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            applyTopMargin(container);
                        }
                    });
                else applyTopMargin(container);
            }
            if (getContext().getResources().getBoolean(BottomSheetFlags.centerSheetFlag)) {
                applyHalfPeekHeight(container);
            }
            if (expandOnShow) {
                // Requests expansion on each layout pass until the sheet is seen settling on a
                // pass after the first: pass one sets laidOut, and pass two removes the listener
                // if the sheet is settling.
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING && laidOut)
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        laidOut = true;
                    }
                });
            }
        }
    }

    @Override
    public BottomSheetBehavior getBehavior() {
        return behavior;
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        this.cancelListener = listener;
    }

    /**
     * True routes selection hides through SheetHelper; false sets STATE_HIDDEN directly.
     */
    public void setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
    }
}
